package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class GoodsFilterLoadCoroutine(
    private val scope: kotlinx.coroutines.q0,
    private val viewModel: GoodsListViewModel,
    private val filter: GoodsFilter,
    private val page: Int,
) {
    suspend fun load(): Any? {
        // Wait for the pending job before loading
        scope.f()
        // The refresh flag is read when load runs, not when this object is built.
        return viewModel.loadTopCarouselBannersInteractor.loadAds(
            filter = filter,
            page = page,
            isRefresh = viewModel.isRefreshRequested
        )
    }
}
