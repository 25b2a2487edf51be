/*
 * Tracks a product view in the listing, identified by category id, else brand id, else collection
 * id, and named by category name, else the category prefix.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class TrackProductViewCoroutine(private val catalogState: BaseGoodsListViewModel) {

    suspend fun run() {
        catalogState.viewProductInListingAnalyticsDelegate.trackProductView(
            catalogState.productViewFrom,
            catalogState.category?.id ?: (catalogState.goodsFilter?.initialBrandId ?: catalogState.goodsFilter?.initialCollectionId),
            catalogState.category?.name ?: catalogState.categoryPrefix
        )
    }
}
