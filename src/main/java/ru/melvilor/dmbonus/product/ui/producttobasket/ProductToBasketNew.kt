/*
 * Defines the data passed to a product's add-to-basket widget: the View receives one immutable
 * State at a time through bindState. State bundles the prices and discounts, availability, basket
 * count, notification status and the buy-button text, together with the callbacks the button
 * triggers. Fields with defaults can be left out when a State is built. ProductNotificationState
 * restricts the notification status to three fixed cases.
 */
package ru.melvilor.dmbonus.product.ui.producttobasket

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ProductToBasketNew {

    interface View {
        fun bindState(state: State)
    }

    /**
     * As a data class, State compares by value, but its lambda fields compare by reference, so two
     * States built with fresh callbacks are unequal even when all else matches.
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

        // кумулятивная скидка
        val cumulativeDiscount: CharSequence?,

        // Кнопка
        val buyButtonState: ButtonItem.State,
        val buyButtonText: BuyButtonText,
        val checkAvailabilityClicked: (() -> Unit)? = null,
        val buyClickedCount: () -> Unit,
        val buyClickedPrice: (() -> Unit)? = null,
        val buyClickedPlus: () -> Unit,
        val buyClickedMinus: () -> Unit,
        val onClickProductNotification: (() -> Unit)? = null,
        val onClickPromocode: ((promocode: String) -> Unit)? = null
    ) {
        data class BuyButtonText(
            // Текст для кнопки когда она раскрыта
            val expanded: String,
            // Текст для кнопки когда она свернута
            val collapsed: String
        )
    }

    /**
     * Each case is an object, so a when over all three needs no else branch.
     */
    sealed class ProductNotificationState {
        object Processing : ProductNotificationState()
        object Subscription : ProductNotificationState()
        object NoSubscription : ProductNotificationState()
    }
}
