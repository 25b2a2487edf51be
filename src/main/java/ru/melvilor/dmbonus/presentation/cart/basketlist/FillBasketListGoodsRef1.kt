/*
 * Adapts a product tap into a (Goods) -> Unit callback that calls the view model's gotoProduct.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.goods.Goods

internal class FillBasketListGoodsRef1(
    private val viewModel: BasketListViewModel
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        viewModel.gotoProduct(goods)
    }
}
