/*
 * Defines an order info card in the basket: a View renders a State that holds an optional order,
 * display text, goods previews, flags for storage and payment notices, and nullable click
 * callbacks.
 */
package ru.melvilor.dmbonus.ui.basketorderinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsPreview

class BasketOrderInfoCardItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val order: Order? = null,
        val orderId: String = "",
        val delivery: String? = "",
        val description: String? = null,
        val goods: List<GoodsPreview>? = null,
        val showNotifiesAboutStorage: Boolean = false,
        val storageDateInfo: String = "",
        val showPaymentInfo: Boolean = false,
        val payment: OrderPayment? = null,
        val onCardInfoClicked: ((lottie: String?, description: String?) -> Unit)? = null,
        val onPayNowClicked: ((order: Order) -> Unit)? = null,
        val onPayUponReceiptClicked: ((order: Order) -> Unit)? = null,
        val onChangeOrderClicked: ((order: Order) -> Unit)? = null
    ) : RecyclerItem {

        /**
         * The recycler identifies the card by orderId, which defaults to an empty string, so
         * States built without an id share the same key.
         */
        override fun provideId(): String = orderId
    }

}
