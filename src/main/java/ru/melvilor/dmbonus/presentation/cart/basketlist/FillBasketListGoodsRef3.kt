/*
 * Passes a goods item whose count was tapped to the view model's countCkicked handler.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.goods.Goods

internal class FillBasketListGoodsRef3(
    private val viewModel: BasketListViewModel
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        viewModel.countCkicked(goods)
    }
}
