/*
 * Polls the owner every 100 ms until isTooltipReady returns true, then resumes the continuation
 * with true. It never resumes with false and keeps polling until it is cancelled.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.delay

internal class ReadyWaiter(
    private val owner: MainPagePetsDelegate,
    private val continuation: Continuation<Boolean>,
) {
    suspend fun await() {
        while (true) {
            if (owner.isTooltipReady()) {
                break
            } else {
                delay(100)
            }
        }

        continuation.resume(true)
    }
}
