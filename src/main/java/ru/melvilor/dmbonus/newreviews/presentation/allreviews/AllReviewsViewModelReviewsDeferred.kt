/*
 * Requests one page of ten reviews for the current goods, using the active filter and sort;
 * returns null without a goods id.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.model.newreviews.model.NewReviews

suspend fun AllReviewsViewModel.loadReviewsDeferred(curPage: Int): NewReviews? {
    return goods?.id?.let {
        // For example, page 2 starts at offset 20; ranges are requested only for page 0.
        reviewsInteractor.getReviews(
            productId = it,
            limit = 10,
            offset = curPage * 10,
            filterString = filterString,
            sort = selectedSort,
            isFirstPage = curPage == 0,
            needRanges = curPage == 0,
            needPhotoCount = true,
        )
    }
}
