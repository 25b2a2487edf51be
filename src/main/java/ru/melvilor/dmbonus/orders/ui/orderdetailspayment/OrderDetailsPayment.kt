/*
 * Describes a payment block in order details that nests further RecyclerItems in listState, so one
 * list item carries its own child items.
 */
package ru.melvilor.dmbonus.orders.ui.orderdetailspayment

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class OrderDetailsPayment {

    data class State(val id: String,
                     val description: String,
                     val margins: DpRect,
                     val listState: List<RecyclerItem>
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
