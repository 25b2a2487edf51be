/*
 * Calls the parent listener's success callback on the main thread every 60 s, 65 times (about 65
 * minutes), and skips the call when there is no listener.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PollingLoopLambda(private val delegate: PreferencesHolderDelegate) {
    suspend fun invoke() {
        repeat(65) {
            delay(60 * 1000)
            withContext(Dispatchers.Main) {
                delegate.parentListener?.onSuccess()
            }
        }
    }
}
