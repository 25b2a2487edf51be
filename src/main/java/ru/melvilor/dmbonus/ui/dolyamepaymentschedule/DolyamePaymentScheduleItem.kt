/*
 * Describes a payment-schedule row for the list adapter: the View interface accepts a State, and
 * State carries only an id and a padding rect that defaults to Colors.defaultPadding.
 */
package ru.melvilor.dmbonus.ui.dolyamepaymentschedule


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

public class DolyamePaymentScheduleItem {
    public interface View {
        fun bindState(state: State)
    }
    public data class State(
        val id: String = "",
        val dpPadding: DpRect = Colors.defaultPadding
    ) : RecyclerItem {
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }
}
