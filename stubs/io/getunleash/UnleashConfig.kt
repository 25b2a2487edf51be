// Stand-in for the Unleash proxy client SDK (io.getunleash, not served by any registry): the
// client settings the app builds. Timeouts in milliseconds, cache size in bytes.
package io.getunleash

import io.getunleash.polling.PollingMode

class UnleashConfig(
    val proxyUrl: String,
    val clientKey: String,
    val pollingMode: PollingMode?,
    val httpClientReadTimeout: Long = 5_000,
    val httpClientConnectionTimeout: Long = 2_000,
    val httpClientCacheSize: Long = 10L * 1024 * 1024,
) {
    class Builder {
        private var proxyUrl = ""
        private var clientKey = ""
        private var pollingMode: PollingMode? = null

        fun proxyUrl(url: String) = apply { proxyUrl = url }
        fun clientKey(key: String) = apply { clientKey = key }
        fun pollingMode(mode: PollingMode) = apply { pollingMode = mode }
        fun disableMetrics() = this
        fun build() = UnleashConfig(proxyUrl, clientKey, pollingMode)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
