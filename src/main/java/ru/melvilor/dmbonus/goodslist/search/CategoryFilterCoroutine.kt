/*
 * Loads category-filtered search results: copies any category from the current response metadata
 * into the filter, loads through the presenter, then applies the result or reports and handles the
 * failure.
 */
package ru.melvilor.dmbonus.goodslist.search

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.CallerFinder

internal class CategoryFilterCoroutine(
    private val presenter: SearchGoodsListViewModel,
    private val stateHolder: BaseGoodsListViewModel.GoodsResponse,
    private val goodsFilter: GoodsFilter
) {

    suspend operator fun invoke() {
        try {
            stateHolder.goodsList.meta.categoryAndFilter?.let {
                // The filter is changed in place before loading, so the load and applySearchResult
                // both see the category; with no category it stays as it was.
                it.categoryId?.let { categoryId ->
                    goodsFilter.categoryId = categoryId
                    goodsFilter.specifyCategory = true
                }
            }
            presenter.loadFilteredResults(goodsFilter)
        } catch (throwable: Throwable) {
            presenter.exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
            presenter.handleLoadError(throwable, presenter.curPage, presenter::loadInitial)
            return
        }
        presenter.applySearchResult(presenter.curPage, stateHolder, goodsFilter)
    }
}
