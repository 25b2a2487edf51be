/*
 * Holds the data for one order card in a recycler list: State carries the title, the order ids, a
 * goods preview, optional management buttons, the payment, padding and a click callback. Any View
 * implementation renders a State through bindState.
 */
package ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class BasketOrderInfoFailedCardItem {

    interface View {

        fun bindState(state: State)

    }

    data class State(
        val orderTitle: String = "",

        // for calling
        val orderId: String = "",
        val orderGuid: String = "",

        val preview: BasketGoodsPreviewItem.State,

        val orderManagementButtonsState: OrderManagementButtonsItem.State?,

        val payment: OrderPayment? = null,

        val dpPadding: DpRect = DpRectPresets.presetRect001,

        val onCardInfoClicked: ((String, String) -> Unit)? = null

    ) : RecyclerItem {
        /**
         * Item identity comes from orderId alone; orderGuid, the title and the other fields play
         * no part in it.
         */
        override fun provideId(): String = orderId
        override fun withView(): Class<out Any>? = null

    }


}
