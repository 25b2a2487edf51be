/*
 * Routes the postpone action for a goods item to GoodsDelegate.postponeClicked; it holds only the
 * delegate, not the view model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.GoodsDelegate

internal class FillBasketListGoodsRef2(
    private val delegate: GoodsDelegate
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        delegate.postponeClicked(goods)
    }
}
