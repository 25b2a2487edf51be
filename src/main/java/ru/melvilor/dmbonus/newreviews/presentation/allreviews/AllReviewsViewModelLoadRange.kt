/*
 * Loads one review page and applies the result to the view model's state. On success it sets the
 * request state to idle, records the page number and updates the carousel and list; any thrown
 * failure is printed and shown through the error binding.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.ui.progresserror.RequestState

suspend fun AllReviewsViewModel.loadRange(curPage: Int) {
    runCatching {
        loadReviewPage(curPage)
    }.onSuccess {
        with(it) {
            // Only the first successful load sets the visible facets, preferring the unfiltered
            // set; after that, only page 0 refreshes the disabled facets.
            if (!visibleFacetsIsSeted) {
                visibleFacets = visibleFacetsForRestore ?: reviews?.facets
                visibleFacetsIsSeted = true
                // When unfiltered facets were restored, the filtered response's facets become the
                // disabled set.
                if (visibleFacetsForRestore != null) {
                    disableFacets = reviews?.facets
                }
            } else if (curPage == 0) {
                disableFacets = reviews?.facets
            }
            // Stats, fast filters and total are set only before initialization, and total falls
            // back to 0.
            if (!isInitialized) {
                stats = reviews?.stats
                newReviewsMapper.setFastFilters(visibleFacets, isStm)
                total = reviews?.stats?.total ?: 0
            }
            _requestState.value = RequestState.Idle
            currentPage = curPage
            reviewsMediaCarouselDelegate.initState(reviewsWithMedia)
            reviews?.let { responseReviews ->
                updateRecycler(reviews = responseReviews)
            }
        }
    }.onFailure {
        it.printStackTrace()
        bindError()
    }
}
