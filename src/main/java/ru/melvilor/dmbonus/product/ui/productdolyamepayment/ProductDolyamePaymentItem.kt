/*
 * Describes one Dolyame payment row in a recycler list: an immutable State holding the row's id,
 * payment amount and click callback, and a View contract that receives that State.
 */
package ru.melvilor.dmbonus.product.ui.productdolyamepayment


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class ProductDolyamePaymentItem {

    data class State(
        val id: String,
        val dpPadding: DpRect = Dimens2.defaultPadding,
        val dpMargins: DpRect = Dimens2.defaultMargins,
        val amountOnePayment: Double = 0.0,
        val onDolyamePaymentClicked: (() -> Unit)? = null,
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        /**
         * Returns null, so this item supplies no view class of its own.
         */
        override fun withView(): Class<*>? {
            return null
        }
    }

    interface View {

        fun bindState(state: State)
    }
}
