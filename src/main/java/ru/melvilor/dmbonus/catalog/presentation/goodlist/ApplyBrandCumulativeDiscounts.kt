/*
 * Loads a brand's cumulative discounts through the view model's delegate, passing the brand id
 * unchanged.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.applyBrandCumulativeDiscounts(
    model: CatalogGoodsListViewModel,
    brandId: String
){
    model.cumulativeDiscountsDelegate.loadBrandDiscounts(brandId = brandId)
}
