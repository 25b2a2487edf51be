/*
 * Forwards a store id and its new selected state, unchanged, to the view model's
 * onlineStoresSelected.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

internal class OnlineStoresSelectedCallback(
    private val viewModel: GoodsFilterViewModel
) : (String, Boolean) -> Unit {

    override fun invoke(storeId: String, selected: Boolean) =
        viewModel.onlineStoresSelected(storeId, selected)
}
