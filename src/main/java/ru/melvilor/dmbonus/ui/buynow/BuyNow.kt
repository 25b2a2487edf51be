/*
 * Packs everything a purchase widget shows into one immutable State: prices, basket count, button
 * states and the count, plus and minus callbacks. The View contract receives that whole snapshot
 * through bindState.
 */
package ru.melvilor.dmbonus.ui.buynow

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BuyNow {

    /**
     * Only goodBasketStatus, the two required button states and the three callbacks lack defaults,
     * so each construction must supply them.
     */
    data class State(
        val goodBasketStatus: GoodBasketStatus,
        val totalGoodsInBasket: Int = 0,
        val price: String? = null,
        val oldPrice: String? = null,
        val hasDiscount: Boolean = false,
        val discount: Int? = null,
        val canAdd: Boolean = true,
        val optionalText: CharSequence? = null,

        val addToCartButtonState: ButtonItem.State,
        val buyNowButtonState: ButtonItem.State,
        val optionalButtonState: ButtonItem.State? = null,

        val buyClickedCount: () -> Unit,
        val buyClickedPlus: () -> Unit,
        val buyClickedMinus: () -> Unit,
    )

    interface View {

        /**
         * Takes a complete State, so each call carries every field rather than a partial update.
         */
        fun bindState(state: State)
    }
}
