/*
 * Holds the data for one extra-payment row in a recycler list, together with the View contract
 * that binds it. withView returns null, and the order id doubles as the item id.
 */
package ru.melvilor.dmbonus.ui.orderpayment

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderExtraPaymentItem {

    data class State(
        val orderId: String,
        val changePaymentAvailable: Boolean,
        val payOrder: (String) -> Unit,
        val changePayment: (String) -> Unit,
        val changeOrder: (String) -> Unit,
        val dmPadding: DpRect = DpRectPresets.presetRect001
    ): RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = orderId
    }

    interface View {
        fun bindState(state: State)
    }

}
