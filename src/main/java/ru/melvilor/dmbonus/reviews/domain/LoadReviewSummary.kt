/*
 * Requests the review status for one product id through the reviews repository.
 */
package ru.melvilor.dmbonus.reviews.domain

class LoadReviewSummary(
    private val repository: ReviewsInteractor,
    private val productId: String
) {

    suspend operator fun invoke() {
        repository.reviewsRepository.getReviewStatus(productId)
    }

}
