/*
 * Suspends for delayMillis, then runs callback; if the coroutine is cancelled while waiting,
 * callback never runs.
 */
package ru.melvilor.dmbonus.scanner.presentation.delegate

import kotlinx.coroutines.delay

class DelayedCallback(
    private val delayMillis: Long,
    private val callback: () -> Unit
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        callback()
    }
}
