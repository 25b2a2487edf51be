package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.applyBrandCumulativeDiscounts(
    model: CatalogGoodsListViewModel,
    brandId: String
){
    // Starts the brand discount load; nothing is returned.
    model.cumulativeDiscountsDelegate.loadBrandDiscounts(brandId = brandId)
}
