/*
 * Zero-argument callback whose sole job is calling goodsToRecycler on the view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class GoodsToRecyclerOnProceed(private val viewModel: CatalogGoodsListViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.goodsToRecycler()
    }
}
