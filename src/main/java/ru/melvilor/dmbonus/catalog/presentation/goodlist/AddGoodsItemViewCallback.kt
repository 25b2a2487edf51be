/*
 * Exposes the view model's item-view handler as a function value; a null item state is forwarded
 * as is.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.ui.gooditem.GoodItem

class AddGoodsItemViewCallback(
    private val viewModel: BaseGoodsListViewModel
) : (GoodItem.State?) -> Unit {

    override fun invoke(goodsItem: GoodItem.State?) {
        viewModel.onGoodItemNewView(goodsItem)
    }
}
