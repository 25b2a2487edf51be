package ru.melvilor.dmbonus.ui.ordermanagementbuttons

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderManagementButtonsItem {

    /**
     * Отображение - [OrderManagementButtonsItemView].
     */
    data class State(
        val id: String,
        val dpPadding: DpRect = DpRectPresets.defaultRect,
        val isUseOms: Boolean = false,
        val orderGuid: String?,
        val orderId: String?,
        val showPayUponReceiptLink: Boolean = false,
        val showCancelOrderLink: Boolean = false,
        val onPayUponReceiptClicked: ((orderGuid: String, orderId: String) -> Unit)? = null,
        val onCancelOrderClicked: ((orderGuid: String, orderId: String) -> Unit)? = null,
        val isShowDeclineInstorePlusDelivery: Boolean = false,
        val onDeclineInstorePlusDeliveryClick: ((orderId: String, orderGuid: String, isUseOms: Boolean) -> Unit)? = null,
    ) : RecyclerItem {

        /**
         * True when at least one link is shown. When it is false, the view applies
         * DpRectPresets.defaultRect instead of dpPadding.
         */
        val hasContent: Boolean = showPayUponReceiptLink || showCancelOrderLink || isShowDeclineInstorePlusDelivery

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
