/*
 * Clears the reviews cache by delegating to the interactor's reviews repository.
 */
package ru.melvilor.dmbonus.reviews.domain

class ClearReviewsCache(
    private val repository: ReviewsInteractor
) {

    suspend operator fun invoke() {
        repository.reviewsRepository.clearCache()
    }

}
