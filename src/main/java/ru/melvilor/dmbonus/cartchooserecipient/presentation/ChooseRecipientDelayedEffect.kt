/*
 * Waits 300 milliseconds in the calling coroutine, then hides the keyboard for the given
 * ChooseRecipientFragment.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.ext.hideKeyboard

class ChooseRecipientDelayedEffect(
    private val fragment: ChooseRecipientFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        fragment.hideKeyboard()
    }

}
