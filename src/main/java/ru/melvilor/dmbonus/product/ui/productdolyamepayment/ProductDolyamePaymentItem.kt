package ru.melvilor.dmbonus.product.ui.productdolyamepayment

import androidx.compose.ui.unit.l

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Dimens2

class ProductDolyamePaymentItem {

    data class State(
        val id: String,
        val dpPadding: l = Dimens2.defaultPadding,
        val dpMargins: l = Dimens2.defaultMargins,
        val amountOnePayment: Double = 0.0,
        val onDolyamePaymentClicked: (() -> Unit)? = null,
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<*>? {
            return null
        }
    }

    interface View {

        fun bindState(state: State)
    }
}
