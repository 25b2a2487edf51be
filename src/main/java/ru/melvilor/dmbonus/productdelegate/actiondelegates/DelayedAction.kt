/*
 * Waits 200 milliseconds in the calling coroutine, then runs the optional action on the main
 * dispatcher; a null action only waits.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedAction(
    private val action: (() -> Unit)?,
) {
    suspend operator fun invoke() {
        delay(200)
        withContext(Dispatchers.Main) {
            action?.invoke()
        }
    }
}
