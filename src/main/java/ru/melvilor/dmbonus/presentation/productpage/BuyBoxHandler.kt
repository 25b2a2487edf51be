/*
 * Callable wrapper that hands a goods item to the delegate's buyClickedBox, invoked as
 * handler(goods).
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.GoodsDelegate

class BuyBoxHandler(private val delegate: GoodsDelegate) {
    operator fun invoke(goods: Goods) {
        delegate.buyClickedBox(goods)
    }
}
