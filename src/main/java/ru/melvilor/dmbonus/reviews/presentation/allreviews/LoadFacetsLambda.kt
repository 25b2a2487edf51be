/*
 * Fetches only facet data for the current product's reviews. Limit and offset are zero and there
 * are no filters or sort, so no review rows come back and the facets ignore the user's selection.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import ru.melvilor.dmbonus.reviews_api.model.ReviewsFacetsModel

internal class LoadFacetsLambda(
    private val vm: AllReviewsViewModel2,
    private val page: Int
) {
    suspend operator fun invoke(): ReviewsFacetsModel? {
        // Returns null without making a request when the product or its id is missing.
        return vm.productGoods?.id?.let { goodsId ->
            vm.reviewsInteractor.loadReviews(
                goodsId = goodsId,
                limit = 0,
                offset = 0,
                filters = ArrayList(),
                sort = null,
                isReviewsInfoEnabled = page == 0,
                isGoodsRatingEnabled = page == 0,
            ).facets
        }
    }
}
