/*
 * Calls deleteClickedComplete on the view model for a goods item, separate from the delegate's
 * deleteClicked.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.goods.Goods

internal class FillBasketListGoodsRef5(
    private val viewModel: BasketListViewModel
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        viewModel.deleteClickedComplete(goods)
    }
}
