/*
 * Action that returns the question details the repository loads for the held productId.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

class GetReviewStatsAction(
    private val facade: ReviewsInteractor,
    private val productId: String,
) {
    suspend operator fun invoke() = facade.repository.loadQuestionDetails(productId)
}
