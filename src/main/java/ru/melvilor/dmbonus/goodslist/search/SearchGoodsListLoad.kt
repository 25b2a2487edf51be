/*
 * Loads one page of search results, together with notifications, delivery filters, express data,
 * recommendations and a basket refresh. On page 0 the suggested-category step is either skipped in
 * favour of auto filters or run on IO before any request starts. The network calls then run
 * concurrently inside coroutineScope, so one failure cancels the rest and is rethrown.
 */
package ru.melvilor.dmbonus.goodslist.search

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.express.ExpressDataFetcher
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

suspend fun SearchGoodsListViewModel.loadSearchGoodsList(
    goodsFilter: GoodsFilter,
    page: Int,
    requestId: Long,
) = coroutineScope {
    // The flag is set before the page request starts, and it decides onlyServices.
    val autoFilters = Ref.BooleanRef()
    val needLoadCategory = isSpecifyCategoryService() && goodsFilter.isSearchAllClicked().not() && page == 0
    if (needLoadCategory) {
        autoFilters.element = true
    } else {
        // This runs to completion before the concurrent loads below start.
        withContext(Dispatchers.IO) {
            determineSuggestedCategory(goodsFilter)
        }
    }
    val loadProductNotificationsDef = async { loadProductNotifications() }
    val loadGoodsListPageDef = async { loadGoodsListPage(requestId, goodsFilter, autoFilters, page) }
    // These assignments run on the caller's context while the page and notifications load.
    deliveryFiltersModel = loadDeliveryFiltersInteractor.load()
    expressDataModel = if (express) {
        ExpressDataFetcher.fetch(loadExpressDataInteractor.expressDataSource)
    } else {
        ExpressDataModel.EMPTY
    }
    val recommendationsDef = async { loadRecommendations() }
    basketListInteractor.refresh()
    // The notifications result is discarded. The await only keeps the function from returning
    // before that load finishes.
    loadProductNotificationsDef.await()
    BaseGoodsListViewModel.Response(
        goodsList = loadGoodsListPageDef.await(),
        recommendations = recommendationsDef.await(),
    )
}
