/*
 * Holds the Elastic tracker settings that ElasticTracker.flush copies into the tracer's service
 * config.
 */
package ru.melvilor.core.monitoring.elastic

import kotlin.time.Duration.Companion.seconds
import okhttp3.OkHttpClient

data class TrackerConfig(
    val serviceName: String,
    val serviceVersion: String,
    val environment: String,
    val endpoint: String,
    val token: String,
    val isLogEnabled: Boolean,
    val eventsCollectTimeout: Long,
    val eventSendCount: Int,
    val eventKeepCount: Int,
    val httpClient: OkHttpClient?
) {
    companion object {
        /**
         * DEFAULT turns logging off, converts a 10 second collect timeout to 10,000 ms, sets
         * eventSendCount to 20 and eventKeepCount to 100, and supplies no HTTP client.
         */
        val DEFAULT = TrackerConfig(
            serviceName = "",
            serviceVersion = "",
            environment = "",
            endpoint = "",
            token = "",
            isLogEnabled = false,
            eventsCollectTimeout = 10.seconds.inWholeMilliseconds,
            eventSendCount = 20,
            eventKeepCount = 100,
            httpClient = null
        )
    }
}
