/*
 * Shows plus for one second, then hides it, increments count and sets plusEnabled from the count
 * before incrementing, notifying parentScreen after each step.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlinx.coroutines.delay

suspend fun counterToggle(
    counterDelegate: CounterDelegate,
    it: CounterDelegate.CounterValues
) {
    it.plusVisible = true
    counterDelegate.parentScreen?.onEvent()
    delay(1000)
    it.plusVisible = false
    // Checked before the increment: a count of 9 leaves plus enabled and becomes 10, while a count
    // of 10 disables it and becomes 11.
    it.plusEnabled = it.count.let { c: Int -> c < 10 }
    it.count = it.count.inc()
    counterDelegate.parentScreen?.onEvent()
}
