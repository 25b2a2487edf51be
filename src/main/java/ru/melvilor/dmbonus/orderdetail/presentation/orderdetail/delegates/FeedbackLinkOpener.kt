/*
 * A callable function reference whose invocation treats its bound receiver as the toolbar delegate
 * and routes the user to feedback.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class FeedbackLinkOpener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : () -> Unit, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    override fun invoke() {
        // The receiver must be an OrderDetailToolbarDelegate, or this cast throws.
        val delegate = this.receiver as OrderDetailToolbarDelegate
        if (delegate.isWebFeedbackEnabled) {
            delegate.commonNav.openUrl("https://feedback.store.example")
        } else {
            delegate.feedbackNav.openFeedback(null)
        }
    }
}
