/*
 * Zero-argument callback that only re-runs the view model's loadInitial.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class LoadInitialOnError(private val viewModel: CatalogGoodsListViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadInitial()
    }
}
