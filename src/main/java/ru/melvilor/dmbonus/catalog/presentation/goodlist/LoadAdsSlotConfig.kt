/*
 * Suspends while the interactor loads the ads slot aliases config.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal suspend fun CatalogGoodsListViewModel.loadAdsSlotConfig() {
    loadGoodListAdsSlotAliasesConfigInteractor.load()
}
