/*
 * Runs one reviews load for a page and applies the result to the view model's shared state. The
 * concurrent requests run inside coroutineScope, so a failure in any of them cancels the others
 * and lands in the single onFailure branch, which shows an error state with a retry button. On
 * success it stores facets, stats, the total count and the page, feeds the media carousel and
 * passes the reviews on.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateButton

internal class LoadInitialLambda(
    private val page: Int,
    private val vm: AllReviewsViewModel2
) {
    suspend operator fun invoke() {
        val requestState = vm.requestStateFlow
        runCatching {
            coroutineScope {
                LoadReviewsAsyncLambda(page, vm).invoke(this)
            }
        }
            .onSuccess { res ->
                if (!vm.isPendingLoad) {
                    // On the first successful load, the unfiltered facets from the separate
                    // request take priority. Without active filters that request does not run, so
                    // the page's own facets are kept.
                    vm.restoredFacets = res.visibleFacets ?: res.reviews?.facets
                    // Once this is set, LoadReviewsAsyncLambda stops requesting separate facets.
                    vm.isPendingLoad = true
                    if (res.visibleFacets != null) {
                        vm.facetsModel = res.reviews?.facets
                    }
                } else if (page == 0) {
                    vm.facetsModel = res.reviews?.facets
                }
                if (!vm.initialLoaded) {
                    vm.reviewStats = res.reviews?.stats
                    vm.reviewsMapper.applyFacets(vm.restoredFacets, vm.isOwnTradeMark)
                }
                vm.reviewCount = res.reviews?.meta?.total.orZeroInt()
                vm.requestStateFlow.value = RequestState.Idle
                vm.loadedCount = page
                if (vm.reviewsMediaCarouselDelegate.page == 0) {
                    vm.reviewsMediaCarouselDelegate.applyReviews(res.reviewsWithMedia, 0)
                }
                res.reviews?.let {
                    vm.onReviewsLoaded(it)
                }

                // null: the load finished without an error
                vm.reportError(null)
            }
            .onFailure {
                vm.reportError(it)
                it.printStackTrace()
                vm.updateItems(error = InfinityState.Status.ERROR, isForceUpdate = true)
                // The retry button reruns vm.loadInitial.
                requestState.value = RequestState.Empty(
                    requestStateButton = RequestStateButton(
                        onButtonClick = vm::loadInitial
                    )
                )
            }
    }
}
