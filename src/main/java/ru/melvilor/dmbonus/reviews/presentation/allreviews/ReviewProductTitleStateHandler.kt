/*
 * Takes a product title item's state and forwards it to onProductTitleClick, together with the
 * bound AllReviewsViewModel receiver.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem

final class ReviewProductTitleStateHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<ReviewProductTitleItem.State, Unit> {
    override fun invoke(productTitleState: ReviewProductTitleItem.State) {
        // onProductTitleClick is called on the class rather than on an instance, so the receiver
        // is passed in explicitly. A receiver of another type throws ClassCastException.
        AllReviewsViewModel.onProductTitleClick(receiver as AllReviewsViewModel, productTitleState)
    }
}
