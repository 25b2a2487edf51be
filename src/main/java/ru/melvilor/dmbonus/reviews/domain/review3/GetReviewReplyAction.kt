/*
 * Action that returns the comments the repository loads for its reviewId, unchanged.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

class GetReviewReplyAction(
    private val facade: ReviewsInteractor,
    private val reviewId: String,
) {
    suspend operator fun invoke() = facade.repository.loadReviewComments(reviewId)
}
