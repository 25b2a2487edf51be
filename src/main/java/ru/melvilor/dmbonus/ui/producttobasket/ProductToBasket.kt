/*
 * Pairs a state, which holds a good, its basket status, a basket count and five click callbacks,
 * with a view that binds it.
 */
package ru.melvilor.dmbonus.ui.producttobasket

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.goods.Goods

class ProductToBasket {

    /**
     * Status, count and goods are var, so a state can change in place; the callbacks are fixed
     * when it is built.
     */
    data class State (
        var goodBasketStatus: GoodBasketStatus,
        var totalGoodsInBasket: Int = 0,
        var goods: Goods,
        val buyClickedCount: (goods: Goods) -> Unit,
        val buyClickedBuy: (goods: Goods) -> Unit,
        val buyClickedPrice: (goods: Goods) -> Unit,
        val buyClickedPlus: (goods: Goods) -> Unit,
        val buyClickedMinus: (goods: Goods) -> Unit
    )

    interface View {
        fun bindState(state: State)
    }
}
