/*
 * Forwards monitoring events to an ElasticTracer as attribute maps. Session parameters are stored
 * by setSessionParams and read each time an event arrives, while app parameters and TrackerConfig
 * are fixed at construction. flush builds a fresh tracer from the config and starts it; until
 * flush has run, tracer is null and setAppLaunch saves nothing. Only CRITICAL events are
 * considered, normal events may be sampled out, and each kept event becomes an ElasticTracerEvent
 * with shared app, device, session and network fields plus error details for error events.
 */
package ru.melvilor.core.monitoring.elastic

import android.app.Application
import kotlin.random.Random
import ru.melvilor.core.monitoring.api.Event
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.params.ApmAppParams
import ru.melvilor.core.monitoring.api.params.ApmSessionParams
import ru.melvilor.core.monitoring.api.tracker.Tracker
import ru.melvilor.core.monitoring.api.tracker.TrackerTask
import ru.melvilor.core.monitoring.elastic.tracer.ElasticTracer
import ru.melvilor.core.monitoring.elastic.tracer.ElasticTracerEvent

internal class ElasticTracker(
    private val app: Application,
    private val config: TrackerConfig,
    private val appParams: ApmAppParams
) : Tracker {

    /**
     * Starts as DEFAULT, so events reported before setSessionParams carry the default device id,
     * user and launch source values.
     */
    private var sessionParams = ApmSessionParams.DEFAULT

    /**
     * Null until flush runs; each flush call replaces it with a new tracer instance.
     */
    private var tracer: ElasticTracer? = null

    override val name = "Elastic"

    override fun setSessionParams(sessionParams: ApmSessionParams) {
        this.sessionParams = sessionParams
    }

    /**
     * The config's OkHttpClient is passed only when appParams.isTrustUntrustedCertificates is
     * true, otherwise the tracer gets null; platform and flavor go into eventAttributes, and
     * isLogEnabled picks DEBUG or NONE logging.
     */
    override fun flush() {
        tracer = ElasticTracer(
            app = app,
            config = ElasticTracer.Config(
                service = ElasticTracer.ServiceConfig(
                    endpoint = config.endpoint,
                    token = config.token,
                    serviceName = config.serviceName,
                    environment = config.environment,
                    eventCollectTimeout = config.eventsCollectTimeout,
                    eventSendCount = config.eventSendCount,
                    eventKeepCount = config.eventKeepCount,
                    httpClient = if (appParams.isTrustUntrustedCertificates) config.httpClient else null
                ),
                eventAttributes = listOf("app_platform" to appParams.platform, "app_flavor" to appParams.flavor),
                logLevel = if (config.isLogEnabled) ElasticTracer.LogLevel.DEBUG else ElasticTracer.LogLevel.NONE
            )
        ).apply { startCollecting(0L) }
    }

    /**
     * No tasks are created; callers always get null.
     */
    override fun createTask(name: String): TrackerTask? {
        return null
    }

    override fun setAppLaunch(event: Event) {
        val appStore = appParams.appStore
        val device = appParams.device
        // Any importance other than CRITICAL falls to the else branch and is ignored.
        when (event.importance) {
            LogMessage.MessageImportance.CRITICAL -> {
                val sample = when (event) {
                    is Event.NormalEvent -> {
                        // nextInt(1, 101) yields 1 to 100, so the event passes when the roll is at
                        // most eventSendingSampleRate: a rate of 25 keeps about a quarter, 0 keeps
                        // none, 100 keeps all. Normal events without the rate limiter flag, and
                        // every event that is not a NormalEvent, are always kept.
                        if (event.isUseRateLimiter) {
                            Random.nextInt(1, 101) <= sessionParams.eventSendingSampleRate
                        } else {
                            true
                        }
                    }
                    else -> true
                }
                if (sample) {
                    val eventType: ElasticTracerEvent.EventType
                    // A mutable HashMap so error fields and event data can be added below; values
                    // may be null and come from appParams, the current sessionParams and the event
                    // itself.
                    val additionalParams: HashMap<String, Any?> = hashMapOf(
                        "app_version" to appParams.version,
                        "app_version_build" to appParams.versionBuild,
                        "app_user_agent" to appParams.userAgent,
                        "device_name" to device.name,
                        "os_version" to device.osVersion,
                        "app_store" to appStore.name,
                        "app_store_package" to appStore.packageName,
                        "user_device_id" to sessionParams.deviceId,
                        "user_id" to sessionParams.userId,
                        "user_region" to sessionParams.userRegionIso,
                        "user_geo_lat" to sessionParams.userGeoCoordinates.latitude,
                        "user_geo_lon" to sessionParams.userGeoCoordinates.longitude,
                        "session_id" to event.session.id,
                        "session_time" to event.session.time,
                        "is_first_session" to sessionParams.isFirstSession,
                        "launch_source" to sessionParams.appLaunchSource.name,
                        "launch_source_package" to sessionParams.appLaunchSource.packageName,
                        "network_type" to event.network.type,
                        "network_operator" to event.network.operatorName,
                        "app_last_screen" to event.appLastScreen,
                        "event_name" to event.eventName,
                        "event_text" to event.eventText
                    )

                    // Only ErrorEvent adds fields; request_id is added only when non-null, while
                    // the other error fields are stored even if null.
                    when (event) {
                        is Event.NormalEvent -> {
                            eventType = ElasticTracerEvent.EventType.NORMAL
                        }
                        is Event.ErrorEvent -> {
                            eventType = ElasticTracerEvent.EventType.ERROR
                            additionalParams["error_type"] = event.errorType
                            additionalParams["exception_class_name"] = event.exceptionClassName
                            additionalParams["error_name"] = event.errorName
                            additionalParams["error_text"] = event.errorText
                            additionalParams["http_code"] = event.httpCode
                            additionalParams["http_method"] = event.httpMethod
                            additionalParams["http_url"] = event.httpUrl
                            additionalParams["http_url_path"] = event.httpUrlPath
                            additionalParams["is_vpn_enabled"] = event.isVpnOn
                            if (event.requestId != null) {
                                additionalParams["request_id"] = event.requestId
                            }
                        }
                    }
                    // Applied last, so a data pair whose key matches a built-in attribute, such as
                    // "user_id", overwrites it.
                    event.data?.forEach {
                        additionalParams[it.first] = it.second
                    }

                    // When tracer is null the event is not saved. Time is multiplied by 1000, so
                    // 1500 ms becomes 1,500,000 µs; stackTrace is set only for error events.
                    tracer?.saveEvent(
                        ElasticTracerEvent(
                            eventName = event.eventName,
                            timeInMicroseconds = event.timeInMillis * 1000,
                            attributes = additionalParams as Map<String, Any>,
                            type = eventType,
                            stackTrace = (event as? Event.ErrorEvent)?.stackTrace
                        )
                    )
                }
            }
            else -> Unit
        }
    }
}
