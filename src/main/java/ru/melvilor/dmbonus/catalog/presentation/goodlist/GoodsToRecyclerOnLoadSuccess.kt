/*
 * Zero-argument callback that only forwards to the view model's goodsToRecycler.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class GoodsToRecyclerOnLoadSuccess(private val viewModel: CatalogGoodsListViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.goodsToRecycler()
    }
}
