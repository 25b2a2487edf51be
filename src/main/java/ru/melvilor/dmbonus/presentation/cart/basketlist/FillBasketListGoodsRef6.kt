/*
 * Forwards a plus tap on a goods item to the view model's plusClicked handler.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.goods.Goods

internal class FillBasketListGoodsRef6(
    private val viewModel: BasketListViewModel
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        viewModel.plusClicked(goods)
    }
}
