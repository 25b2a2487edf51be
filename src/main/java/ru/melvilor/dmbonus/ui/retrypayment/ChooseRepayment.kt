/*
 * Describes one list item for choosing how to repay an order. Its State holds optional
 * payment-choice state and labels, a required pay button state and margins, and a View renders it
 * through bindState.
 */
package ru.melvilor.dmbonus.ui.retrypayment

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.choosepaymentview.ChoosePayment
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class ChooseRepayment {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val choosePayment: ChoosePayment.State?,
        val countOrdersLabel: String?,
        val priceLabel: String?,
        val paymentButton: ButtonPayingItem.State,
        val margins: DpRect = DpRectPresets.defaultMargins,
    ) : RecyclerItem {

        /**
         * The recycler identifies this item by the id field.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
