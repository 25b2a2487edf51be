package ru.melvilor.dmbonus.uidemo.delegate

import kotlinx.coroutines.delay

// Raises the minus flag for a second, then lowers it and decrements the count, notifying the screen each time.
suspend fun blinkCoroutine(value: CounterDelegate.CounterValues, delegate: CounterDelegate) {
    value.minusVisible = true
    delegate.parentScreen?.onEvent()
    delay(1000)
    value.minusVisible = false
    // The flag is lowered and the count decremented together, so one notification shows both
    // changes.
    value.count--
    delegate.parentScreen?.onEvent()
}
