/*
 * Forwards to the media carousel delegate's own reviews load and returns its result, which may be
 * null.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import ru.melvilor.dmbonus.reviews_api.model.Reviews

internal class LoadReviewDelegateLambda(
    private val vm: AllReviewsViewModel2
) {
    suspend operator fun invoke(): Reviews? {
        return vm.reviewsMediaCarouselDelegate.loadReviews()
    }
}
