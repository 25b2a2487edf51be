/*
 * Fetches review filters for a query and returns the repository's RequestResult unchanged to the
 * caller.
 */
package ru.melvilor.dmbonus.reviews.domain

class LoadReviewStats(private val repository: ReviewsInteractor, private val query: String) {

    suspend operator fun invoke(): RequestResult<ReviewStatsResponse?> {
        return repository.reviewsRepository.fetchReviewFilters(query)
    }

}
