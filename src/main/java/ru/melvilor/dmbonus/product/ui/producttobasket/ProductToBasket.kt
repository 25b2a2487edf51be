/*
 * Describes a product-to-basket widget as one immutable State snapshot that a View draws through
 * bindState. The state holds both display data and the click lambdas, so a view only renders and
 * forwards taps.
 */
package ru.melvilor.dmbonus.product.ui.producttobasket

import java.math.BigDecimal
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ProductToBasket {

    /**
     * Fields without defaults must always be given: basket status, availability, cumulative
     * discount, button state and text, and the count, plus and minus callbacks.
     */
    data class State(
        val goodBasketStatus: GoodBasketStatus,
        val totalGoodsInBasket: Int = 0,
        val price: BigDecimal? = null,
        val oldPrice: BigDecimal? = null,
        val discount: Int? = null,
        val promocode: String? = null,
        val isAvailableProduct: Boolean,
        val productNotificationState: ProductNotificationState? = null,
        val hasDiscount: Boolean = false,
        val canAdd: Boolean = true,

        val withPrice: Boolean = false,
        val cumulativeDiscount: CharSequence?,

        val buyButtonState: ButtonItem.State,
        val buyButtonText: BuyButtonText,
        val checkAvailabilityClicked: (() -> Unit)? = null,
        val buyClickedCount: () -> Unit,
        val buyClickedPrice: (() -> Unit)? = null,
        val buyClickedPlus: () -> Unit,
        val buyClickedMinus: () -> Unit,
        val onClickProductNotification: (() -> Unit)? = null,
        val onClickPromocode: (() -> Unit)? = null,
        val isLoadingPrice: Boolean = false
    ) {
        /**
         * Holds two buy-button labels, one for the expanded layout and one for the collapsed one.
         */
        data class BuyButtonText(
            val expanded: String,
            val collapsed: String
        )
    }

    interface View {
        fun bindState(state: State)
    }

    /**
     * A closed set of three states, so a when over it needs no else branch.
     */
    sealed interface ProductNotificationState {
        data object NoSubscription: ProductNotificationState
        data object Subscription: ProductNotificationState
        data object Processing: ProductNotificationState
    }
}
