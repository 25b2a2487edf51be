package ru.melvilor.dmbonus.ui.radiobuttonitem

import androidx.compose.ui.unit.l
import com.melvilor.recycli.adapters.RecyclerItem

class RadioButtonItem {
    /**
     * Tapping the row passes obj, not this State, to clickAction; the list identifies the item by
     * id.
     */
    data class State(
        val id: String,
        val title: String,
        val obj: Any,
        val checked: Boolean,
        val padding: l,
        val clickAction: (Any) -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
