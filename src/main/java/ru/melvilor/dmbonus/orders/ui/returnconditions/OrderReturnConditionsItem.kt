/*
 * Holds one return-condition line: text, its text appearance and optional icon resource ids, and
 * margins.
 */
package ru.melvilor.dmbonus.orders.ui.returnconditions


import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class OrderReturnConditionsItem {

    /**
     * Every item shares the default id unless given one.
     */
    data class State(
        val id: String = "OrderReturnConditionsItem",
        val text: String,
        val textAppearanceResId: Int,
        val iconResId: Int?,
        val margins: DpRect,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
