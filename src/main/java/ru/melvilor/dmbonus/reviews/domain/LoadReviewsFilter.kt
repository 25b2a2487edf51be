/*
 * Loads the first review page, 30 items from offset 0 with unwatched reviews first, filtered only
 * by the current platform partition.
 */
package ru.melvilor.dmbonus.reviews.domain

class LoadReviewsFilter(
    private val repository: ReviewsInteractor
) {

    suspend operator fun invoke(): RequestResult<PagedData<ReviewItem>?> {
        val splitPlatform = repository.reviewsPartitionUseCase.getPartition()
        val filters = StringBuilder()
        repository.appendSplitPlatform(filters, platformSplit = splitPlatform?.value)
        // The builder starts empty, so it stays empty only when appendSplitPlatform adds nothing;
        // in that case null is sent instead of a filter string.
        val confirmedFilters = filters.toString().takeIf { it.isNotEmpty() }
        return repository.reviewsRepository.fetchReviewsPage(
            limit = 30,
            offset = 0,
            isUnwatchedFirst = true,
            filters = confirmedFilters
        )
    }
}
