package ru.melvilor.dmbonus.orders.ui.orderdetailspayment

import androidx.compose.ui.unit.l
import com.melvilor.recycli.adapters.RecyclerItem

class OrderDetailsPayment {

    /**
     * Equality compares listState element by element, so any change in a nested item changes the
     * whole state.
     */
    data class State(val id: String,
                     val description: String,
                     val margins: l,
                     val listState: List<RecyclerItem>
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
