/*
 * Hands loading of the media carousel reviews to the carousel delegate.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.model.newreviews.model.NewReviews

suspend fun AllReviewsViewModel.loadReviewsWithMedia(): NewReviews {
    return reviewsMediaCarouselDelegate.requestReviews()
}
