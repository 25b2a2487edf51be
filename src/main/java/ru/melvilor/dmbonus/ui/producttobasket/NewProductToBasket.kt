/*
 * Holds what a view needs to show a basket control: a State with status, item count, nullable
 * discount and prices, button state and three click callbacks, passed whole to View.bindState.
 */
package ru.melvilor.dmbonus.ui.producttobasket

import java.math.BigDecimal
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class NewProductToBasket {

    /**
     * Only goodBasketStatus and totalGoodsInBasket are var, so an existing State can be changed in
     * place; totalGoodsInBasket defaults to 0.
     */
    data class State(
        var goodBasketStatus: GoodBasketStatus,
        var totalGoodsInBasket: Int = 0,
        val discount: Int?,
        val price: BigDecimal?,
        val oldPrice: BigDecimal?,
        val buyButtonState: ButtonItem.State,
        val buyClickedCount: () -> Unit,
        val buyClickedPlus: () -> Unit,
        val buyClickedMinus: () -> Unit,
        val priceButtBackground: Int,
    )

    interface View {
        fun bindState(state: State)
    }
}
