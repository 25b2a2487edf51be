/*
 * Adapts a two-argument callback, a goods item and its favorite flag, onto
 * GoodsDelegate.favoriteClicked and passes both unchanged.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.GoodsDelegate

internal class FillBasketListGoodsRef9(
    private val delegate: GoodsDelegate
) : (Goods, Boolean) -> Unit {
    override fun invoke(goods: Goods, favorite: Boolean) {
        // the trailing String parameter keeps its default value
        delegate.favoriteClicked(goods, favorite)
    }
}
