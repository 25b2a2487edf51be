/*
 * Makes the first call mark the SuccessHeaderDelegate as loaded and notify its parent listener's
 * onSuccess; later calls do nothing because loaded stays true.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessHeaderDelegate

class AuthCallbackAction(private val receiver: SuccessHeaderDelegate) : () -> Unit {
    override fun invoke() {
        if (!receiver.loaded) {
            receiver.loaded = true
            val listener = receiver.parentListener
            if (listener != null) {
                listener.onSuccess()
            }
        }
    }
}
