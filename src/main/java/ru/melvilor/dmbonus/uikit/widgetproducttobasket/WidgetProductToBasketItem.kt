/*
 * Holds the data a product widget is drawn from: a view receives one complete State through
 * bindState, and that State nests the states of a button, counter, text item and discount label.
 */
package ru.melvilor.dmbonus.uikit.widgetproducttobasket

import java.math.BigDecimal
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem

class WidgetProductToBasketItem {
    /**
     * Each case is a data object, so it is a singleton and its toString prints the case name.
     */
    sealed interface ProductNotificationState {
        data object NoSubscription : ProductNotificationState
        data object Subscription : ProductNotificationState
        data object Processing : ProductNotificationState
    }

    interface View {
        fun bindState(state: State)
    }

    /**
     * Only goodBasketStatus, isAvailableProduct, buyButtonState and oldPriceOrPromoState have no
     * default, so every State must set them; copy() can change single fields.
     */
    data class State(
        val goodBasketStatus: GoodBasketStatus,
        val price: BigDecimal? = null,
        val promoCode: String? = null,
        val isAvailableProduct: Boolean,
        val productNotificationState: ProductNotificationState? = null,
        val hasDiscount: Boolean = false,
        val cumulativeDiscount: CharSequence? = null,
        val buyButtonState: ButtonItem.State,
        val isLoadingPrice: Boolean = false,
        val counterState: CounterItem.State? = null,
        val optionalButtonState: ButtonItem.State? = null,
        val oldPriceOrPromoState: DmTextItem.State,
        val labelDiscountState: LabelDiscountItem.State? = null,
    )
}
