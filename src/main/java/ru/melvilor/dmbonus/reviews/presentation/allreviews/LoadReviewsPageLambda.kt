/*
 * Requests one page of the current product's reviews with the selected filters and sort, asking
 * for info and rating only on page 0. Returns null when there is no product id.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import ru.melvilor.dmbonus.reviews_api.model.Reviews

/**
 * Page size. The offset is page * LIMIT, so page 2 starts at offset 20.
 */
private const val LIMIT = 10

internal class LoadReviewsPageLambda(
    private val vm: AllReviewsViewModel2,
    private val page: Int
) {
    suspend operator fun invoke(): Reviews? {
        return vm.productGoods?.id?.let { goodsId ->
            vm.reviewsInteractor.loadReviews(
                goodsId = goodsId,
                limit = LIMIT,
                offset = page * LIMIT,
                filters = vm.selectedFilters,
                sort = vm.sortSelection,
                isReviewsInfoEnabled = page == 0,
                isGoodsRatingEnabled = page == 0,
            )
        }
    }
}
