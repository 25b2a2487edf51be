/*
 * Action that calls loadReviewHelpfulness for its reviewId and drops the returned value, so
 * callers receive Unit.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

class MarkReviewHelpfulAction(
    private val facade: ReviewsInteractor,
    private val reviewId: String,
) {
    suspend operator fun invoke() {
        facade.repository.loadReviewHelpfulness(reviewId)
    }
}
