/*
 * Holds the state for one address suggestion row: full text, the part to highlight, an optional
 * second line, padding and a click callback. The caller supplies the list id.
 */
package ru.melvilor.dmbonus.ui.courieraddress

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class CourierAddressItem {

    interface View {
        fun bindState(state: State)
    }

    class State(
        val id: String,
        val highlightedText: String,
        val text: String,
        val secondText: String? = null,
        val padding: DpRect = DpRectPresets.presetRect046,
        val onClick: () -> Unit
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
