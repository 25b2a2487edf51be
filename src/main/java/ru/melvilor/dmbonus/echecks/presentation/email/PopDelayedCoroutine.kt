/*
 * Waits 100 milliseconds, then pops the navigator of the email view model.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import kotlinx.coroutines.delay

class PopDelayedCoroutine(private val viewModel: ECheckEmailViewModel) {
    suspend operator fun invoke() {
        delay(100)
        viewModel.navigator.pop()
    }
}
