/*
 * Runs the initial search load on the IO dispatcher. On page 0 it may hand the result to a
 * category click handler or to an auto-facet reload instead of applying it here. Failures are
 * reported and passed to handleLoadError with loadInitial as the retry.
 */
package ru.melvilor.dmbonus.goodslist.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun SearchGoodsListViewModel.initialLoad(
    filter: GoodsFilter,
    firstPage: Int,
    time: Long
) {
    runCatching {
        withContext(Dispatchers.IO) {
            SearchShelvesLoader(filter, firstPage, time).load()
        }
    }.onSuccess {
        // curPage changes only on success, so a failed load keeps the previous page.
        curPage = firstPage

        // If either coroutine is launched, applySearchResult is skipped here; the launched jobs
        // are not awaited.
        var categoryLaunched = false
        if (categoryFilterEnabled.value && !filter.isSearchAllClicked && firstPage == 0) {
            filter.categoryName = it.goodsList.meta.categoryAndFilter?.category?.title
            viewModelScope.launch { CategoryClickReference.handle(it, filter) }
            categoryLaunched = true
        }
        var facetsLaunched = false
        // The auto-facet reload needs page 0, no pending refresh and at least one suggested facet;
        // goodsListLoad applies the reloaded list.
        if (isAutoFilterEnabled && firstPage == 0 && !isRefreshRequested && !it.goodsList.meta.categoryAndFilter?.filterFacets.isNullOrEmpty()) {
            viewModelScope.launch { goodsListLoad(it, filter) }
            facetsLaunched = true
        }
        // Apply the result directly only when no follow-up load was started
        if (!categoryLaunched && !facetsLaunched) {
            applySearchResult(firstPage, it, filter)
        }
    }.onFailure {
        exceptionHandler.reportError(it, CallerFinder.findCaller(), true, true)
        handleLoadError(it, firstPage, this::loadInitial)
    }
}
