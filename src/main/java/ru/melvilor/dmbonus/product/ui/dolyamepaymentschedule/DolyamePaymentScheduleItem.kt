/*
 * Declares the state of a Dolyame payment-schedule row, which holds only an id and DpRect padding,
 * plus a View contract for binding it.
 */
package ru.melvilor.dmbonus.product.ui.dolyamepaymentschedule

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class DolyamePaymentScheduleItem {

    data class State(
        val id: String = "",
        val dpPadding: DpRect = Dimens2.DpHorizontalPadding
    ) : RecyclerItem {
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
