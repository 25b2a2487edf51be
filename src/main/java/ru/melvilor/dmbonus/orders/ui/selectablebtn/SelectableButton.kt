package ru.melvilor.dmbonus.orders.ui.selectablebtn

import androidx.compose.ui.unit.l

import com.melvilor.recycli.adapters.RecyclerItem

class SelectableButton {

    /**
     * Plain class: equality is by reference, ignoring id, selected and obj.
     */
    class State(
        val id: String,
        val title: String,
        val obj: Any,
        val selected: Boolean,
        val padding: l,
        val clickAction: (Any) -> Unit,
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
