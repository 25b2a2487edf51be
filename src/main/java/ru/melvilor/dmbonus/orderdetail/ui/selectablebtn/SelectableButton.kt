/*
 * Describes one selectable button as a list item keyed by id, with an obj that is handed back to
 * clickAction, and a View that renders it.
 */
package ru.melvilor.dmbonus.orderdetail.ui.selectablebtn

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class SelectableButton {

    class State(
        val id: String,
        val title: String,
        val obj: Any,
        val checked: Boolean,
        val padding: DpRect,
        val clickAction: (item: Any) -> Unit
    ) : RecyclerItem {

        override fun provideId() = id
    }

    interface View {

        fun bindState(state: State)
    }
}
