/*
 * Single-call action that returns the repository's loadReviewAnswerList result for the held
 * reviewId.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

class DeleteReviewAction(
    private val facade: ReviewsInteractor,
    private val reviewId: String,
) {
    suspend operator fun invoke() = facade.repository.loadReviewAnswerList(reviewId)
}
