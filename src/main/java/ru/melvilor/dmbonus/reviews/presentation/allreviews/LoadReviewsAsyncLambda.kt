/*
 * Combines up to three concurrent requests into one ReviewLoadResult. The reviews page is always
 * requested, media reviews only for page 0, and unfiltered facets only when filters are selected
 * and no load has succeeded yet. All three run as children of the caller's scope.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel2.ReviewLoadResult

internal class LoadReviewsAsyncLambda(
    private val page: Int,
    private val vm: AllReviewsViewModel2
) {
    suspend operator fun invoke(scope: CoroutineScope): ReviewLoadResult {
        val loadReviews = scope.async { LoadReviewsPageLambda(vm, page).invoke() }
        val loadReviewMedia = if (page == 0) {
            scope.async { LoadReviewDelegateLambda(vm).invoke() }
        } else {
            null
        }
        // The media request is awaited before the facet request starts, so facets begin only after
        // media arrive, while the page request may still be running.
        val reviewsWithMedia = loadReviewMedia?.await()
        val loadFacets = if (vm.selectedFilters.isNotEmpty() && !vm.isPendingLoad) {
            scope.async { LoadFacetsLambda(vm, page).invoke() }
        } else {
            null
        }
        val reviews = loadReviews.await()
        val facets = loadFacets?.await()

        return ReviewLoadResult(
            reviews = reviews,
            visibleFacets = facets,
            reviewsWithMedia = reviewsWithMedia,
        )
    }
}
