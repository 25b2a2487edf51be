/*
 * Holds the data for a payment block in an order detail list: an id, an HTML description, margins
 * and the nested items shown inside the block. Margins default to a shared preset rect.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderDetailsPayment {
    data class State(
        val id: String,
        val description: String,
        val margins: DpRect = DpRectPresets.presetRect101,
        val listState: List<RecyclerItem>
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
