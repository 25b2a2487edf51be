/*
 * Holds the data for one order-address row in a recycler list: an id, an address, two optional
 * text lines and padding. It also declares the view contract that draws that data.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderaddress

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class OrderAddress {
    data class State(
        val id: String,
        val address: String?,
        val info: String?,
        val additionalInfo: String?,
        val dmPadding: DpRect
    ) : RecyclerItem {
        override fun provideId(): String = id

        /**
         * No view class is supplied by the item itself.
         */
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
