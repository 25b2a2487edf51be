/*
 * Wraps one ad-loading request for a fixed filter and page, reading the refresh flag from the view
 * model each time load runs.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import kotlinx.coroutines.CoroutineScope

class GoodsFilterLoadCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: GoodsListViewModel,
    private val filter: GoodsFilter,
    private val page: Int,
) {
    suspend fun load(): Any? {
        // Wait for the pending job before loading
        scope.f()
        // The result comes back untyped, so callers must cast it themselves.
        return viewModel.loadTopCarouselBannersInteractor.loadAds(
            filter = filter,
            page = page,
            isRefresh = viewModel.isRefreshRequested
        )
    }
}
