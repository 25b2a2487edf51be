package ru.melvilor.dmbonus.authorization.presentation.call.interactor

import kotlinx.coroutines.delay

class CallStatusRetryHandler {
    // Retries only on an incorrect call status, after a 5 second pause
    suspend fun shouldRetry(lastError: Throwable): Boolean {
        // Other errors return false at once with no pause. The caller receives true only after the
        // 5000 ms delay ends.
        return if (lastError is NonCorrectStatusCallException) {
            delay(5000L)
            true
        } else false
    }
}
