package ru.melvilor.dmbonus.goodslist.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel.GoodsResponse
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Reloads goods with the auto-selected facets and applies them at curPage. Only goodsList is
 * replaced; banners and recommendations are carried over from the original response.
 */
internal suspend fun SearchGoodsListViewModel.goodsListLoad(response: GoodsResponse, filter: GoodsFilter) {
    runCatching {
        withContext(Dispatchers.IO) { filterSelection(response, filter) }
    }.onSuccess {
        applySearchResult(curPage, GoodsResponse(it, response.topAdsBanners, response.goodsAdsBanners, response.promoConditions, response.hitsRecommendations, response.personalRecommendations, response.forYouRecommendations, response.specialRecommendations, response.customization), filter)
    }.onFailure {
        // On failure, retries through loadInitial at curPage, as initialLoad does.
        exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
        handleLoadError(it, curPage, this::loadInitial)
    }
}
