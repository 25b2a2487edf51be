/*
 * Collects monitoring messages and passes them to a set of trackers. Until logErrorEvent runs its
 * one-time setup, sendMessage keeps messages in pendingEvents, holding at most 100. The setup
 * creates a session, adds an Elastic tracker and flushes every tracker. After it, sendMessage
 * drops filtered errors, adds session age, network type and user text, sorts errors into HTTP,
 * network or default, and hands the result to each tracker's setAppLaunch. flush sends the
 * buffered messages through sendMessage, so it must run after setup to deliver them.
 */
package ru.melvilor.core.monitoring.core

import android.app.Application
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.util.Log
import com.google.gson.Gson
import io.reactivex.rxjava3.exceptions.CompositeException
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedDeque
import retrofit2.HttpException
import ru.melvilor.core.monitoring.api.ApmCustomException
import ru.melvilor.core.monitoring.api.Event
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.Transaction2
import ru.melvilor.core.monitoring.api.params.ApmAppParams
import ru.melvilor.core.monitoring.api.params.ApmSessionParams
import ru.melvilor.core.monitoring.api.tracker.Tracker
import ru.melvilor.core.monitoring.core.model.HttpErrorResponse
import ru.melvilor.core.monitoring.core.utils.DeviceNetworkInfo
import ru.melvilor.core.monitoring.core.utils.connectivity.NetworkType
import ru.melvilor.core.monitoring.core.utils.isNetworkError
import ru.melvilor.core.monitoring.elastic.ElasticTracker
import ru.melvilor.core.monitoring.elastic.TrackerConfig
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.apm.HttpErrorUrlSanitizer
import ru.melvilor.dmbonus.basepresentation.TextHolder
import ru.melvilor.dmbonus.data.user.UserSelfToManyRequestException
import ru.melvilor.dmbonus.services.apm.ApmPlaceholder
import ru.melvilor.dmbonus.utils.NetworkErrors

/**
 * Trackers passed in at construction get spans and events from the start; the Elastic tracker
 * joins the set only during logErrorEvent.
 */
class ApmManager(
    private val app: Application,
    private val appParams: ApmAppParams,
    private val trackerConfig: TrackerConfig,
    private val networkManager: DeviceNetworkInfo,
    apmPlaceholder: ApmPlaceholder?,
    private val basePresentation: TextHolder?,
    initialTrackers: ArrayList<Tracker>,
    private val exceptionFormatter: HttpErrorUrlSanitizer
) : MonitoringApi {

    /**
     * Gson is built only the first time an HTTP error body has to be parsed.
     */
    private val gsonLazy = lazy { Gson() }

    private var initialized = false

    private var currentSession: Session? = null

    /**
     * LinkedHashSet keeps insertion order, so every forEach visits the initial trackers first and
     * the Elastic tracker last; adding an equal tracker again changes nothing.
     */
    private val trackers = LinkedHashSet<Tracker>().apply {
        addAll(initialTrackers)
    }

    /**
     * Used for appLastScreen when basePresentation or its text is null.
     */
    private val defaultUserId = ""

    /**
     * Нужны для того чтобы отправлять события до того как инициализировались трекеры
     */
    val pendingEvents = ConcurrentLinkedDeque<LogMessage>()

    override fun isInitialized() = initialized

    /**
     * startTime comes from elapsedRealtime in milliseconds, so session age does not shift when the
     * wall clock changes.
     */
    data class Session(val id: String, val startTime: Long)

    /**
     * An IOException with message "timeout" gives "IOException | timeout", and a null message
     * gives "IOException | Unknown error"; ApmCustomException uses its className and methodName
     * instead.
     */
    private fun describeThrowable(throwable: Throwable): String {
        if (throwable is ApmCustomException) {
            return "${throwable.className} | ${throwable.methodName}"
        } else {
            val className = throwable::class.java.simpleName
            val message = throwable.message
            return "$className | ${message ?: "Unknown error"}"
        }
    }

    /**
     * createTask may return null for a tracker, and mapNotNull drops those; with no trackers the
     * span gets an empty task list.
     */
    override fun startTransaction(name: String): Transaction2 {
        val tasks = trackers.mapNotNull { it.createTask(name) }
        return SpanTrace(name, ArrayList(tasks))
    }

    /**
     * Before setup the params are ignored and never replayed. If one tracker throws, the loop
     * stops and later trackers in the set miss these params.
     */
    override fun logEvent(sessionParams: ApmSessionParams) {
        if (initialized) {
            try {
                trackers.forEach { it.setSessionParams(sessionParams) }
            } catch (e: Exception) {
                Log.d(TAG, "Error update user params: ${e.message}")
            }
        }
    }

    /**
     * Runs the one-time setup and returns at once on any later call. Buffered events are not sent
     * here, so flush has to be called afterwards.
     */
    override fun logErrorEvent(sessionParams: ApmSessionParams) {
        if (initialized) {
            return
        }
        val sessionId = UUID.randomUUID().toString()
        val startTimeMillis = SystemClock.elapsedRealtime()
        // The id and start time go into the session block of every event sent after this.
        currentSession = Session(sessionId, startTimeMillis)
        trackers.add(ElasticTracker(app, trackerConfig, appParams))
        trackers.forEach {
            try {
                it.flush()
            } catch (e: Exception) {
                Log.d(TAG, "Error while tracker init: ${it.name} : ${e.message}")
            }
        }
        // Set only after every tracker's flush has been tried; a tracker whose flush throws is
        // logged and the others still run.
        initialized = true
    }

    override fun sendMessage(event: LogMessage) {
        /* Если трекеры не инициализировались - откладываем событие до момента их инициализации */
        if (!initialized) {
            Log.d(TAG, "Added not handled event: $event")
            // The event goes to the tail, and once the size passes 100 the oldest one at the head
            // is removed, so the 101st message pushes out the first.
            pendingEvents.addLast(event)
            if (pendingEvents.size > 100) {
                pendingEvents.pollFirst()
                return
            }
        } else {
            // filter returning true means the event is dropped.
            if (event.filter()) {
                Log.d(TAG, "Event skipped: ${event.name}")
                return
            }
            Log.d(TAG, "Track event: $event")
            // Age is in whole seconds by integer division: start 5000 ms and now 12500 ms gives 7.
            // With no session the id is empty and the age is 0.
            val session = Event.Session(
                currentSession?.id.orEmpty(),
                currentSession?.let { (SystemClock.elapsedRealtime() - it.startTime) / 1000 } ?: 0L
            )
            val networkType = try {
                val activeNetwork = networkManager.connectivityManager.connectivityManager.activeNetwork
                // Null capabilities throw at !! and land in the catch, as does any connectivity
                // failure, giving UNKNOWN.
                val caps = networkManager.connectivityManager.connectivityManager.getNetworkCapabilities(activeNetwork)!!
                // Order decides: a network that reports both cellular and Wi-Fi is classed as
                // MOBILE.
                when {
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                    else -> NetworkType.UNKNOWN
                }
            } catch (e: Exception) {
                NetworkType.UNKNOWN
            }
            val carrierName = if (networkType == NetworkType.MOBILE) {
                networkManager.telephonyManager.networkOperatorName
            } else ""

            val networkInfo = Event.Network(
                type = when (networkType) {
                    NetworkType.MOBILE -> "mobile"
                    NetworkType.WIFI -> "wifi"
                    NetworkType.ETHERNET -> "ethernet"
                    NetworkType.UNKNOWN -> "unknown"
                },
                operatorName = carrierName
            )

            // appLastScreen is filled from the text of basePresentation.
            val userId = basePresentation?.text ?: defaultUserId
            val trackEvent = when (event) {
                is LogMessage.ErrorMessage -> {
                    val errorName = event.error.javaClass.simpleName
                    var cat = ErrorCategory.DEFAULT
                    var exceptionName = event.error.javaClass.name
                    var exceptionMessage = describeThrowable(event.error)
                    var errorCode = ""
                    var requestUrl = ""
                    var requestMethod = ""
                    var path = ""
                    // Looks for the HttpException in three places: the error itself, its direct
                    // cause, or the first inner exception of a CompositeException. Deeper nesting
                    // is not searched.
                    val httpException = event.error as? HttpException ?: (event.error.cause as? HttpException) ?: (event.error as? CompositeException)?.exceptions?.firstOrNull() as? HttpException
                    val requestId: String?
                    if (httpException != null) {
                        cat = ErrorCategory.HTTP
                        exceptionName = httpException::class.java.name
                        // Any parse failure or missing body yields null, so errorText falls back
                        // to the exception message. Reading the body with string() consumes it.
                        val response = runCatching {
                            gsonLazy.value.fromJson(httpException.response()?.errorBody()?.string(), HttpErrorResponse::class.java)
                        }.getOrNull()
                        val errorText = response?.message ?: httpException.message ?: "Unknown error"
                        // For example, code 500 with body message "oops" gives "500 | oops | "
                        // followed by the sanitizer output.
                        exceptionMessage = "${httpException.code()} | $errorText | ${exceptionFormatter.sanitize(httpException)}"
                        errorCode = httpException.code().toString()
                        httpException.response()?.raw()?.request?.let {
                            requestMethod = it.method
                            requestUrl = it.url.toString()
                            // Segments ["api", "v1", "users"] give "/api/v1/users"; the query
                            // string is not included.
                            path = it.url.pathSegments.joinToString(separator = "") { segment -> "/$segment" }
                        }
                        // The request id is read only for HTTP errors, from the "request-id"
                        // header, and is null in every other case.
                        requestId = httpException.response()?.headers()?.get(HEADER_REQUEST_ID)
                    } else {
                        // Uses the same three-place search, but for network errors. If nothing
                        // matches, the category stays DEFAULT with the outer error's name and
                        // description.
                        val networkException = when {
                            event.error.isNetworkError() -> event.error
                            event.error.cause?.isNetworkError() == true -> event.error.cause
                            else -> (event.error as? CompositeException)?.exceptions?.firstOrNull()?.takeIf { ex -> ex.isNetworkError() }
                        }
                        if (networkException != null) {
                            cat = ErrorCategory.NETWORK
                            exceptionName = networkException::class.java.name
                            exceptionMessage = describeThrowable(networkException)
                        }
                        requestId = null
                    }
                    // Validated internet over a VPN transport
                    val isRealInternet = try {
                        val connectivityManager = networkManager.connectivityManager.connectivityManager
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    } catch (e: Exception) {
                        null
                    }?.let {
                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    } ?: false
                    // errorName always holds the outer error's simple name, even when
                    // exceptionClassName has been replaced by an inner HTTP or network exception's
                    // full name.
                    Event.ErrorEvent(
                        timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                        importance = event.importance,
                        appLastScreen = userId,
                        eventName = event.name,
                        eventText = event.text,
                        data = event.data,
                        session = session,
                        network = networkInfo,
                        errorType = cat.value,
                        exceptionClassName = exceptionName,
                        errorName = errorName,
                        errorText = exceptionMessage,
                        httpCode = errorCode,
                        httpUrl = requestUrl,
                        httpMethod = requestMethod,
                        httpUrlPath = path,
                        isVpnOn = isRealInternet,
                        isFatal = event.isFatal,
                        stackTrace = event.error.stackTrace?.takeIf { it.isNotEmpty() }?.toList(),
                        requestId = requestId
                    )
                }
                is LogMessage.NormalMessage -> Event.NormalEvent(
                    timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                    importance = event.importance,
                    appLastScreen = userId,
                    eventName = event.name,
                    eventText = event.text,
                    data = event.data,
                    session = session,
                    network = networkInfo,
                    isUseRateLimiter = event.isUseRateLimiter

                )
            }
            // The same event object goes to every tracker in set order.
            trackers.forEach { it.setAppLaunch(trackEvent) }
        }
    }

    /**
     * The queue is drained into a local list before sending. While not initialized, sendMessage
     * puts each event back into pendingEvents, and draining first keeps this loop from picking up
     * those re-added events.
     */
    override fun flush() {
        var event = pendingEvents.pollFirst()
        val events = mutableListOf<LogMessage>()
        while (event != null) {
            events.add(event)
            event = pendingEvents.pollFirst()
        }
        events.forEach { sendMessage(it) }
    }

    /**
     * Returns true to drop an event and never drops normal messages. The checks run in order and
     * the first rule that matches decides.
     */
    private fun LogMessage.filter(): Boolean {
        return when (this) {
            is LogMessage.ErrorMessage -> {
                val eventName = this.name
                // Cancellations found in any of the three places are always dropped.
                val cancellation = this.error as? CancellationException ?: (this.error.cause as? CancellationException) ?: (this.error as? CompositeException)?.exceptions?.firstOrNull() as? CancellationException
                if (cancellation != null) {
                    return true
                }
                val networkError = when {
                    NetworkErrors.isNetworkError(this.error) -> this.error
                    this.error.cause?.let { NetworkErrors.isNetworkError(it) } == true -> this.error.cause
                    else -> (this.error as? CompositeException)?.exceptions?.firstOrNull()?.takeIf { NetworkErrors.isNetworkError(it) }
                }
                if (networkError != null) {
                    // Any network error found here is dropped, because running the check again on
                    // it returns true.
                    return NetworkErrors.isNetworkError(networkError)
                }
                val e = this.error as? ForbiddenException ?: (this.error.cause as? ForbiddenException) ?: (this.error as? CompositeException)?.exceptions?.firstOrNull() as? ForbiddenException
                // Forbidden errors that carry a reason are dropped unless the event is named
                // "deauthorization".
                if (e?.reason != null && eventName != "deauthorization") {
                    return true
                }
                val httpException = this.error as? HttpException ?: (this.error.cause as? HttpException) ?: (this.error as? CompositeException)?.exceptions?.firstOrNull() as? HttpException
                val code = httpException?.code()
                // HTTP 418 or 424 is dropped unless the event is named "blocked_user"; other codes
                // go on to the next check.
                if ((code == 418 || code == 424) && eventName != "blocked_user") {
                    return true
                }
                val tooManyRequests = this.error as? UserSelfToManyRequestException ?: (this.error.cause as? UserSelfToManyRequestException) ?: (this.error as? CompositeException)?.exceptions?.firstOrNull() as? UserSelfToManyRequestException
                // The remaining errors are dropped only when a UserSelfToManyRequestException is
                // found; otherwise they are sent.
                tooManyRequests != null
            }
            else -> false
        }
    }

    companion object {
        private const val TAG = "APM"
        private const val HEADER_REQUEST_ID = "request-id"
    }

    /**
     * value is the string written into the errorType field of each ErrorEvent.
     */
    enum class ErrorCategory(val value: String) {
        DEFAULT("default"),
        NETWORK("network"),
        HTTP("http")
    }

}
