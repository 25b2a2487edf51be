/*
 * Sends a review estimate request for the given product id to the reviews repository and returns
 * nothing.
 */
package ru.melvilor.dmbonus.reviews.domain

import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest

class SubmitReviewEstimate(
    private val repository: ReviewsInteractor,
    private val productId: String,
    private val request: ReviewEstimateRequest
) {
    suspend operator fun invoke() {
        repository.reviewsRepository.submitEstimate(productId, request)
    }
}
