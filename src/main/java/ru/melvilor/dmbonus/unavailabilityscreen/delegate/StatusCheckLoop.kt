package ru.melvilor.dmbonus.unavailabilityscreen.delegate

import kotlinx.coroutines.delay

/**
 * Refreshes the server status and marks the monitor ready again 5 s later.
 */
internal suspend fun ServerStatusMonitor.statusCheckLoop() {
    fetchServerStatus()
    delay(5_000L)
    // isReady returns only after the 5 s pause, even on failure, because fetchServerStatus never
    // throws.
    isReady = true
}
