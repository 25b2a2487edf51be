/*
 * Describes a Dolyame payment row: its id, padding, margins, per-payment amount and optional click
 * action, rendered by a View through bindState.
 */
package ru.melvilor.dmbonus.ui.productdolyamepayment

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class ProductDolyamePaymentItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val dpPadding: DpRect = Colors.defaultPadding,
        val dpMargins: DpRect = Colors.defaultMargins,
        val amountOnePayment: Double = 0.0,
        val onDolyamePaymentClicked: (() -> Unit)? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(other: RecyclerItem) = this == other
    }
}
