/*
 * A no-argument function object bound to an AllReviewsViewModel that marks the review as deleted,
 * announces its id through the data exchanger, and leaves the screen.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteReviewFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
) : FunctionReferenceImpl(
    /* arity = */ arity,
    /* receiver = */ receiver,
    /* owner = */ owner,
    /* name = */ name,
    /* signature = */ signature,
    /* flags = */ flags
), Function0<Any?> {

    override fun invoke() {
        val vm = receiver as AllReviewsViewModel
        vm.reviewDeleted = true
        // With a null reviewId nothing is announced, but the flag is still set and the screen is
        // still popped.
        vm.reviewId?.let {
            vm.exchanger.setValueForKey(it, "ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY")
        }

        vm.nav.pop()
    }
}
