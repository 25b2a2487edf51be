/*
 * Callable wrapper that passes a goods item to the delegate's countClicked, invoked as
 * handler(goods).
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.GoodsDelegate

class CountClickHandler(private val delegate: GoodsDelegate) {
    operator fun invoke(goods: Goods) {
        delegate.countClicked(goods)
    }
}
