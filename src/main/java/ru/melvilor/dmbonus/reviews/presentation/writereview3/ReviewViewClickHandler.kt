/*
 * Works as a click callback bound to a CriteriaHolder: it ignores which view was clicked and
 * forwards every click to the enclosing view model's onViewClicked.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ReviewViewClickHandler(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel = (this.receiver as WriteReviewViewModel.CriteriaHolder).`this$0`
        viewModel.onViewClicked()
    }
}
