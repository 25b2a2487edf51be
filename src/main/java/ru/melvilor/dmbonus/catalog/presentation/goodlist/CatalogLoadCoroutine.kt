/*
 * Suspends until the view model's goods-list ad slot aliases config interactor finishes loading.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class CatalogLoadCoroutine(private val presenter: GoodsListViewModel) {
    suspend operator fun invoke() {
        presenter.loadGoodListAdsSlotAliasesConfigInteractor.load()
    }
}
