/*
 * Assembles the logging pipeline from settings collected by chained setters, each of which returns
 * the builder. createFilteredLogger builds the full path. Entries come from a LogEntryFactory
 * driven by a remote or fallback clock. They go to a LogController, which is given rotating
 * compressed file storage under the log folder, a Retrofit-backed reporter and the trigger. Any
 * configured filters then wrap that controller. createLogger instead builds a ReliabilityLogger
 * that sends a single sampled-out notice per session. Both paths need sageCredentials before the
 * call, and the reporter also needs baseUrl.
 */
package ru.tinkoff.core.components.log

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.tinkoff.core.components.log.filter.CompositeLogFilter
import ru.tinkoff.core.components.log.filter.FilteredLogger
import ru.tinkoff.core.components.log.filter.LogFilter
import ru.tinkoff.core.components.log.internal.LogWriter
import ru.tinkoff.core.components.log.metrics.ErrorMetrics
import ru.tinkoff.core.components.log.reporter.gson.EntryParamsAppender
import ru.tinkoff.core.components.log.reporter.gson.LogEntryGsonAdapter
import ru.tinkoff.core.components.log.reporter.gson.SystemParamsAppender
import ru.tinkoff.core.components.log.reporter.sage.GzipCompressor
import ru.tinkoff.core.components.log.reporter.sage.SageReporter
import ru.tinkoff.core.components.log.reporter.sage.SageService
import ru.tinkoff.core.components.log.settings.SharedPrefsSettings
import ru.tinkoff.core.components.log.storage.LogEntryCompressor
import ru.tinkoff.core.components.log.storage.LogEntrySerializer
import ru.tinkoff.core.components.log.storage.RotatingFileStorage
import ru.tinkoff.core.components.log.storage.RotatingFileStorageCleanupPolicy
import ru.tinkoff.core.components.log.time.FallbackTimeProvider
import ru.tinkoff.core.components.log.time.SyncedTimeProvider
import ru.tinkoff.core.components.log.time.api.TimeRequest
import ru.tinkoff.core.components.log.time.api.TimeService
import ru.tinkoff.core.components.log.trigger.DelegatingTrigger
import ru.tinkoff.core.components.log.trigger.Trigger
import ru.tinkoff.core.components.log.reporter.ReportResult
import ru.tinkoff.core.components.log.reporter.sage.SageAdditionalParams

internal class LoggerBuilder internal constructor() {

    private var baseUrl: String? = null
    private var sageCredentials: (() -> SageAdditionalParams)? = null
    private var triggerFactory: DelegatingTrigger? = null
    private val filters: MutableList<LogFilter> = mutableListOf()
    private var gson: Gson? = null
    private var httpClient: OkHttpClient? = null
    private var logDir: File? = null
    private var onError: ((Throwable) -> Unit)? = null
    /**
     * shl binds looser than *, so this is (10 * 1L) shl 20 = 10485760 bytes, passed to the
     * rotating storage cleanup policy.
     */
    private val maxFileSize = 10 * 1L shl 20 // 10 мегабайт
    /**
     * (500 * 1L) shl 10 = 512000 bytes, the batch size limit given to RotatingFileStorage.
     */
    private val maxBatchBytes = 500 * 1L shl 10 // 500 килобайт
    private var flushInterval = 5 * 60 * 1000L // 5 минут
    private var retentionPeriod = 1 * 24 * 60 * 60 * 1000L // сутки

    private var entryTypeRegistry: EntryParamsAppender = SystemParamsAppender()

    private val useCompression = true
    private val useRemoteTime = true

    // базовый адрес сервиса времени
    private val defaultUrl = "https://api.service.example/"
    private val retryLimit: Int = -1

    /**
     * A factory rather than one shared instance, because SimpleDateFormat is not thread-safe; each
     * call gets its own formatter.
     */
    private val dateFormatProvider = { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale("RU")) }

    /**
     * The lambda ignores both of its arguments, so metric callbacks do nothing; the same instance
     * goes to every reporter and to LogController.
     */
    private val metrics = ErrorMetrics { _, _ -> }

    /** The log service's address. */
    fun baseUrl(url: String) = apply { baseUrl = url }

    /** The device and app parameters sent with every batch. */
    fun sageCredentials(provider: () -> SageAdditionalParams) = apply { sageCredentials = provider }

    /** The entry parameter appenders, run in order on every entry (they replace the system one). */
    fun paramsAppenders(appenders: List<EntryParamsAppender>) = apply {
        // Folds the list into one appender that forwards each call to the given appenders in list
        // order; an empty list appends nothing, since the system appender is replaced.
        entryTypeRegistry = object : EntryParamsAppender {
            override fun appendParams(
                jsonObject: com.google.gson.JsonObject,
                params: Map<String, Any>?,
                context: com.google.gson.JsonSerializationContext
            ) = appenders.forEach { it.appendParams(jsonObject, params, context) }
        }
    }

    /** The folder the entries are stored in until they are sent. */
    fun logDir(dir: File) = apply { logDir = dir }

    /**
     * Builds the Retrofit service with the given Gson as its converter and HTTP client, then wraps
     * it in a reporter that gzips payloads when useCompression is set (it is hard-wired to true
     * here).
     */
    fun createSageReporter(baseUrl: String, okHttpClient: OkHttpClient, gson: Gson): SageReporter {
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(SageService::class.java)
        return SageReporter(service, gson, if (useCompression) GzipCompressor() else null, metrics)
    }

    /**
     * Uses the configured Gson if present; otherwise it builds a new one on every call,
     * registering the LogEntry adapter. requireNotNull throws IllegalArgumentException when
     * sageCredentials was never set.
     */
    fun provideGson(): Gson = gson ?: GsonBuilder()
        .registerTypeAdapter(
            LogEntry::class.java,
            LogEntryGsonAdapter(requireNotNull(sageCredentials), entryTypeRegistry, dateFormatProvider)
        )
        .create()

    /**
     * Builds a logger that, when the trigger fires, reports once that this session is sampled out
     * and then stops the trigger
     *
     * @param settings - library settings
     * @param trigger - log trigger
     */
    fun createLogger(settings: SharedPrefsSettings, trigger: Trigger): ReliabilityLogger {
        // sageCredentials is checked eagerly here, while baseUrl is only checked on the line
        // below, inside the lazy provider, when the reporter is first used; this logger always
        // uses the local fallback clock.
        val logEntryFactory = LogEntryFactory(dateFormatProvider, requireNotNull(sageCredentials), FallbackTimeProvider())
        return ReliabilityLogger({
            createSageReporter(requireNotNull(baseUrl), httpClient ?: OkHttpClient(), provideGson())
        }, logEntryFactory, settings, trigger, onError).apply trig@{
            trigger.start {
                // Each trigger fire launches on the logger's single-thread dispatcher, so
                // overlapping fires run one after another and cannot both send the notice.
                scope.launch(this@trig.reportDispatcher) {
                    try {
                        val currentState = settings.getString("SETTINGS_KEY_SAMPLING_SESSION")
                        val key = SamplingKeyProvider.invoke()
                        // сессия отфильтрована этим логгером, заморозим его навсегда
                        if (currentState == key) {
                            trigger.stop()
                            return@launch
                        }
                        val entry = logEntryFactory.createEntry(Log.DEBUG, null, "reliabilityKit", "This logger session is sampled out", null)
                        // An Empty result counts as failure and the key is not saved, so a later
                        // fire tries again.
                        if (reporter.value.report(listOf(entry)) == ReportResult.Empty) {
                            trigger.onError()
                        } else {
                            // Storing the session key makes any later fire in this session stop at
                            // the equality check above instead of sending again.
                            settings.putString("SETTINGS_KEY_SAMPLING_SESSION", key)
                            trigger.stop()
                        }
                    } catch (it: Exception) {
                        trigger.onError()
                    }
                }
            }
        }
    }

    fun createFilteredLogger(settings: SharedPrefsSettings, trigger: Trigger): LogWriter {
        val gson = provideGson()
        val httpClient = httpClient ?: OkHttpClient()
        // useRemoteTime is fixed to true, so the synced clock is used; its time service shares
        // this Gson and HTTP client but targets defaultUrl instead of baseUrl.
        val timeProvider = if (useRemoteTime) {
            val timeService = Retrofit.Builder()
                .baseUrl(defaultUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build()
                .create(TimeService::class.java)

            val client = TimeRequest(timeService)
            SyncedTimeProvider(client)
        } else {
            FallbackTimeProvider()
        }
        val logEntryFactory = LogEntryFactory(dateFormatProvider, requireNotNull(sageCredentials), timeProvider)
        val mode = trigger.mode
        // Only a trigger whose mode is ReportState.Started receives the clock; other modes are
        // left unchanged.
        if (mode is ReportState.Started) {
            mode.timeProvider = timeProvider
        }

        // Entries live in a fixed-name subfolder of logDir; without logDir that name resolves
        // against the process working directory.
        val logDir = logDir?.let { File(it, "ru.tinkoff.core.components.logging") } ?: File("ru.tinkoff.core.components.logging")
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        val cleanupPolicy = RotatingFileStorageCleanupPolicy(maxFileSize)
        val entrySerializer = LogEntrySerializer(gson)
        val entryCompressor = LogEntryCompressor(entrySerializer)
        // Write path: entries are serialized with the shared Gson, compressed, and then appended
        // to rotating files.
        val storage = RotatingFileStorage(cleanupPolicy, logDir, maxBatchBytes, entryCompressor)
        val reporter = createSageReporter(requireNotNull(baseUrl), httpClient, gson)
        val controller = LogController(storage, reporter, trigger, settings, logEntryFactory, metrics, onError, timeProvider)
        // Initialisation is only launched, not awaited, so the trigger below may start before
        // InitAction has finished.
        controller.scope.launch(controller.logDispatcher) { controller.InitAction()() }
        // стартуем автоматический процесс отправки
        controller.trigger.start(controller.ReportLaunchAction())
        // No filters returns the controller itself, one filter wraps it directly, and several are
        // combined so an entry must pass the composite.
        return when {
            filters.isEmpty() -> controller
            filters.size == 1 -> FilteredLogger(controller, filters[0])
            else -> FilteredLogger(controller, CompositeLogFilter(filters))
        }
    }
}
