/*
 * Describes a selectable list button carrying an arbitrary payload object, a selected flag and a
 * click callback taking Any.
 */
package ru.melvilor.dmbonus.orders.ui.selectablebtn


import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class SelectableButton {

    /**
     * Plain class, so compared by reference.
     */
    class State(
        val id: String,
        val title: String,
        val obj: Any,
        val selected: Boolean,
        val padding: DpRect,
        val clickAction: (Any) -> Unit,
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
