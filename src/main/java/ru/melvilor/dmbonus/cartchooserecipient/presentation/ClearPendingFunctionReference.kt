/*
 * Callable no-argument reference bound to a ChooseRecipientViewModel receiver; invoking it drops
 * the pending value and hides the progress indicator.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

class ClearPendingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : () -> Unit, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {

    override fun invoke() {
        // The receiver must be a ChooseRecipientViewModel, or this cast throws ClassCastException.
        with(receiver as ChooseRecipientViewModel) {
            pending = null
            updateState(showProgress = false)
        }
    }

}
