package ru.melvilor.dmbonus.ui.productdolyamepayment

import androidx.compose.ui.unit.j
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Colors

class ProductDolyamePaymentItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val dpPadding: j = Colors.defaultPadding,
        val dpMargins: j = Colors.defaultMargins,
        val amountOnePayment: Double = 0.0,
        val onDolyamePaymentClicked: (() -> Unit)? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        /**
         * Equality includes the optional click lambda, so a new lambda instance counts as changed
         * content.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other
    }
}
