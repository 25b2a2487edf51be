/*
 * Delays, then runs an action; a zero delay first sets retryDelayMs to 10 s.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.delegate

import kotlinx.coroutines.delay

internal suspend fun ServerStatusMonitor.delayedResetAction(delayMs: Long, action: suspend () -> Unit) {
    if (delayMs == 0L) {
        retryDelayMs = 10_000L
    }
    delay(delayMs)
    action()
}
