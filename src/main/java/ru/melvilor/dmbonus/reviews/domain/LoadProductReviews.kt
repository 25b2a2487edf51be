/*
 * Asks the reviews repository to fetch product reviews for the stored query string.
 */
package ru.melvilor.dmbonus.reviews.domain

class LoadProductReviews(
    private val repository: ReviewsInteractor,
    private val query: String
) {
    suspend operator fun invoke() {
        repository.reviewsRepository.fetchProductReviews(query)
    }
}
