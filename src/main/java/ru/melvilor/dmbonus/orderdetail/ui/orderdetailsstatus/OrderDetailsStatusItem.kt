/*
 * Describes one order-status row: the data it shows is a row id, an optional status label and
 * whether the order is a family order, and a row view receives it through bindState.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

class OrderDetailsStatusItem {

    data class State(
        val id: String,
        val status: LabelItem.State?,
        val isFamilyOrder: Boolean,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
