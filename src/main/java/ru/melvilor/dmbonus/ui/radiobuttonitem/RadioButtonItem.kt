/*
 * Pairs an immutable row state for a recycler list with a view contract that renders it; provideId
 * returns the given id, and withView returns null.
 */
package ru.melvilor.dmbonus.ui.radiobuttonitem

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class RadioButtonItem {
    data class State(
        val id: String,
        val title: String,
        val obj: Any,
        val checked: Boolean,
        val padding: DpRect,
        val clickAction: (Any) -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
