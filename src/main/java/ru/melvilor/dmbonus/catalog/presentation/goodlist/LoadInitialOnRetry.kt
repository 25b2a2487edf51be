/*
 * Zero-argument callback whose sole job is calling the view model's loadInitial.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class LoadInitialOnRetry(private val viewModel: CatalogGoodsListViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadInitial()
    }
}
