/*
 * Holds the display data for one order card in a list and the contract for showing it. State
 * carries the order's texts, ids, goods, notices, payment and button sub-states, plus an optional
 * click callback. It is a RecyclerItem keyed by orderId, and a View renders it through bindState.
 */
package ru.melvilor.dmbonus.basket.ui.basketorderinfo

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem
import ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class BasketOrderInfoCardItem {
    /**
     * Every field has a default, so State() builds a valid card and callers set only what they
     * have.
     */
    data class State(
        val orderTitle: String = "",
        val orderId: String = "",
        val orderGuid: String = "",
        val delivery: String? = "",
        val pickUpNotificationState: NotificationItem.State? = null,
        val qrAccessText: String? = null,
        val contactlessIssueText: String? = null,
        val goods: List<GoodsPreview>? = null,

        val showNotifiesAboutStorage: Boolean = false,
        val storageDateInfo: String = "",

        val orderManagementButtonsState: OrderManagementButtonsItem.State? = null,
        val paymentIssueState: OrderExtraPaymentItem.State? = null,
        val notificationItemState : NotificationItem.State? = null,
        val payment: OrderPayment? = null,

        val dpPadding: DpRect = DpRectPresets.presetRect001,
        val onCardInfoClicked: ((orderId: String, mode: String) -> Unit)? = null

    ) : RecyclerItem {
        /**
         * The list identity is orderId, so two cards with the same orderId count as the same item.
         */
        override fun provideId(): String = orderId

        /**
         * The item names no view class of its own.
         */
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        /**
         * Called with a whole State, so the view redraws every field from it.
         */
        fun bindState(state: State)
    }
}
