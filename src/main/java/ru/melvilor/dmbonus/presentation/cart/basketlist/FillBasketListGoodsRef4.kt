/*
 * Sends a delete tap for a goods item to GoodsDelegate.deleteClicked; deleteClickedComplete is
 * reached separately through FillBasketListGoodsRef5.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.GoodsDelegate

internal class FillBasketListGoodsRef4(
    private val delegate: GoodsDelegate
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        delegate.deleteClicked(goods)
    }
}
