/*
 * Forwards a minus tap on a goods item to the view model's minusClicked handler.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.goods.Goods

internal class FillBasketListGoodsRef7(
    private val viewModel: BasketListViewModel
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        viewModel.minusClicked(goods)
    }
}
