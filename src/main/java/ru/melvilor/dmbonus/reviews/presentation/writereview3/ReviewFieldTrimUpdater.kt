/*
 * Copies edited text into the name field of the user form on the view model that encloses the
 * bound CriteriaHolder, then signals that the form changed; the visibility flag and the formatted
 * value are ignored.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class ReviewFieldTrimUpdater(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Boolean, String, String, Unit> {
    override fun invoke(visible: Boolean, inputText: String, formattedValue: String) {
        val userForm = (this.receiver as WriteReviewViewModel.CriteriaHolder).`this$0`.userForm
        // The raw input is compared, the trimmed input is stored
        if (userForm.name != inputText) {
            userForm.name = inputText.trim()
            // Input with leading or trailing spaces never equals the stored trimmed name, so each
            // such call stores and notifies again.
            userForm.notifyFormChanged()
        }
    }
}
