/*
 * Fetches a review page and its extras together, returning all of them in one ReviewLoadResult.
 * Media carousel reviews are fetched only for page 0, and unfiltered facets only while a filter is
 * set and visible facets are not yet fixed.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun AllReviewsViewModel.loadReviewPage(curPage: Int) = coroutineScope {
    val reviewsDeferred = async { loadReviewsDeferred(curPage) }
    val reviewsWithMediaDeffered = if (curPage == 0) {
        async { loadReviewsWithMedia() }
    } else {
        null
    }
    // The media result is awaited before the facet request is started.
    val reviewsWithMedia = reviewsWithMediaDeffered?.await()

    // Unfiltered facets are requested only once, while a filter is applied
    val visibleFacetsForRestore = if (filterString.isNotEmpty() && !visibleFacetsIsSeted) {
        async { loadVisibleFacetsForRestore(curPage) }
    } else {
        null
    }

    AllReviewsViewModel.ReviewLoadResult(
        reviews = reviewsDeferred.await(),
        reviewsWithMedia = reviewsWithMedia,
        visibleFacetsForRestore = visibleFacetsForRestore?.await()
    )
}
