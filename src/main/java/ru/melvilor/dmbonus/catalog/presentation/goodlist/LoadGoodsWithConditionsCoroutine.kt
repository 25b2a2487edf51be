/*
 * Loads one goods page, sorted by the view model's current sort type, then the promo conditions
 * for that page, and returns both as a pair.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.bonus.PromoConditions
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal class LoadGoodsWithConditionsCoroutine(
    private val viewModel: GoodsListViewModel,
    private val goodsFilter: GoodsFilter,
    private val requestId: Long
) {

    suspend fun run(): Pair<GoodsList, PromoConditions> {
        // True only for a collection, brand or promo filter while both the skip and hide flags are
        // false.
        val fetchAppliedConditions = !viewModel.skipAppliedConditions && (goodsFilter.initialCollectionId != null || goodsFilter.initialBrandId != null || goodsFilter.promo) && !viewModel.hidePromoConditions
        val goodsFilterWithSortType = goodsFilter.copy(sortType = viewModel.sortType)
        val goodsList = viewModel.loadGoodsPage(requestId, goodsFilterWithSortType, fetchAppliedConditions)
        val conditions = viewModel.promoConditionsLoader.load(goodsList, viewModel.hidePromoConditions)
        return Pair(goodsList, conditions)
    }
}
