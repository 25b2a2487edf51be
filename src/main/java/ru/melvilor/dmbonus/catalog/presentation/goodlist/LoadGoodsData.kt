/*
 * Fetches a goods list for a filter and offset, then pairs it with promo conditions loaded for
 * that list.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlin.Pair
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.bonus.PromoConditions
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal suspend fun CatalogGoodsListViewModel.loadGoodsData(
    goodsFilter: GoodsFilter,
    offSet: Long,
): Pair<GoodsList, PromoConditions> {
    // Collection mode applies only when top categories are hidden, deep-discount customization is
    // off, and the filter names a collection, a brand, or promo.
    val isCollection =
        !needShowTopCategories && (goodsFilter.initialCollectionId != null || goodsFilter.initialBrandId != null || goodsFilter.promo) &&
            !isDeepDiscountCustomization
    val goodsListRequest =
        provideGoodsListRequest(offSet, goodsFilter.copy(categoryDefaultSort = categoryDefaultSort), isCollection)
    return goodsListRequest to
        loadPromoConditionsInteractor.loadPromoConditions(goodsListRequest, isDeepDiscountCustomization)
}
