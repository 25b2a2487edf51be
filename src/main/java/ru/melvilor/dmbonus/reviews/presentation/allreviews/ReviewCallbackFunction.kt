/*
 * A three-argument function object bound to an AllReviewsViewModel2 that opens the options for a
 * review after subscribing the list to deletion notices.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReviewCallbackFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
) : FunctionReferenceImpl(
    /* arity = */ arity,
    /* receiver = */ receiver,
    /* owner = */ owner,
    /* name = */ name,
    /* signature = */ signature,
    /* flags = */ flags
), Function3<String?, String?, String?, Unit> {

    override fun invoke(reviewId: String?, productId: String?, action: String?) {
        val vm = receiver as AllReviewsViewModel2
        // Registered before the options open, so the listener already observes the key when
        // DeleteReviewFunction writes the deleted review id to it.
        vm.exchanger.observeKey("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY",
            vm.newReviewListener
        )
        vm.reviewsDelegate.openReviewOptions(reviewId, productId, action)
    }
}
