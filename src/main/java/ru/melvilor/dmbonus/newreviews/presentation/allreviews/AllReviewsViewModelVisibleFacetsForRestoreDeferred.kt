/*
 * Fetches only the facets of the product's reviews, with an empty filter, no sort and a zero
 * limit, giving the facet set seen before filtering; null without a goods id.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.model.newreviews.model.NewReviewFacetsModel

suspend fun AllReviewsViewModel.loadVisibleFacetsForRestore(curPage: Int): NewReviewFacetsModel? {
    return goods?.id?.let {
        reviewsInteractor.getReviews(
            productId = it,
            limit = 0,
            offset = 0,
            filterString = arrayListOf(),
            sort = null,
            isFirstPage = curPage == 0,
            needRanges = curPage == 0,
            needPhotoCount = true,
        )
    }?.facets
}
