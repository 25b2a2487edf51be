/*
 * Suspends for the given milliseconds, then runs the action in the same coroutine.
 */
package ru.melvilor.dmbonus.ext

suspend fun delayedAction(
    timeMillis: Long,
    action: () -> Unit
) {
    kotlinx.coroutines.delay(timeMillis)
    action()
}
