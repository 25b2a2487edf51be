package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.GoodsDelegate

/**
 * Forwards plus clicks to the delegate, passing only the goods.
 */
class PlusClickHandler(private val delegate: GoodsDelegate) {
    operator fun invoke(goods: Goods) {
        // The recommendation block is left at its default value
        delegate.plusClicked(goods)
    }
}
