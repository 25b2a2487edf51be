// Stand-in for the Unleash proxy client SDK's polling types (io.getunleash, not served by any
// registry).
package io.getunleash.polling

import java.io.File

fun interface TogglesUpdatedListener {
    fun onTogglesUpdated()
}

fun interface TogglesErroredListener {
    fun onError(e: Exception)
}

class PollingMode(val intervalSeconds: Long, val listener: TogglesUpdatedListener?)

object PollingModes {
    /** Polls only when the client is told to start. */
    @JvmStatic
    fun manuallyStartPolling(intervalSeconds: Long, listener: TogglesUpdatedListener) =
        PollingMode(intervalSeconds, listener)
}

/** Where the HTTP client caches the proxy's answers. */
class CacheDirectoryProvider {
    val cacheDirectory: File = File(System.getProperty("java.io.tmpdir"), "unleash-cache").apply { mkdirs() }
}
