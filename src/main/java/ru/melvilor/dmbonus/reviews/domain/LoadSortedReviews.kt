/*
 * Builds a semicolon-separated filter string for one product and requests a page of sorted reviews
 * with it. The string starts with the product id, then one combined rating condition, then any
 * media conditions, then the platform partition appended by the interactor. The remaining
 * constructor values pass straight through to fetchSortedReviews.
 */
package ru.melvilor.dmbonus.reviews.domain

import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewSortSelectionsResponse
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections

class LoadSortedReviews(
    private val repository: ReviewsInteractor,
    private val sortSelections: ReviewSortSelections?,
    private val page: Int,
    private val pageSize: Int?,
    private val sortKey: String?,
    private val onlyWithMedia: Boolean,
    private val withRating: Boolean,
    private val cursor: String?,
    private val includeAll: Boolean,
    private val productId: String,
    private val filters: List<String>
) {

    suspend operator fun invoke(): RequestResult<ReviewPageResponse?> {
        val splitPlatform = repository.reviewsPartitionUseCase.getPartition()
        val confirmedFilters = StringBuilder().apply {
            append("product.id:$productId")
            if (filters.isNotEmpty()) {
                val remainFilters = StringBuilder()
                val onlyWithMediaFilters = StringBuilder()
                val ratingFilters = StringBuilder()
                // Only the exact strings images.has:true and media.has:true count as media
                // filters; every other entry is treated as a rating value.
                filters.forEach { filter ->
                    if (filter == "images.has:true" || filter == "media.has:true")
                        onlyWithMediaFilters.append(";").append(filter)
                    else ratingFilters.append(",").append(filter)
                }
                if (ratingFilters.isNotEmpty()) {
                    // Drops the leading comma. With filters [1, media.has:true, 5], the result is
                    // product.id:42;rating:1,5;media.has:true, so rating always comes before media
                    // whatever the input order.
                    ratingFilters.deleteCharAt(0)
                    // Фильтры по рейтингу собираются в одно условие. Пример: 1,5 -> ;rating:1,5
                    ratingFilters.insert(0, ";rating:")
                }
                remainFilters.append(ratingFilters)
                remainFilters.append(onlyWithMediaFilters)
                append(remainFilters)
            } else {
                // With no filters, the string still ends in a semicolon before the platform part,
                // for example product.id:42;.
                append(";")
            }
            repository.appendSplitPlatform(this, platformSplit = splitPlatform?.value)
        }.toString()
        return repository.reviewsRepository.fetchSortedReviews(
            page = page,
            pageSize = pageSize,
            filter = confirmedFilters,
            sort = sortKey,
            withMedia = onlyWithMedia,
            sortSelections = sortSelections?.let { NewReviewSortSelectionsResponse.fromModel(it) },
            withRating = withRating,
            addProducts = true,
            anchorId = cursor,
            includeAll = includeAll,
        )
    }
}
