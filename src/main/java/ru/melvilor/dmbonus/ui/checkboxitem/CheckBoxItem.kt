/*
 * Defines what a checkbox row is bound from: its id, label, checked flag, padding and a click
 * callback that receives the id. It also defines the view contract that binds this state.
 */
package ru.melvilor.dmbonus.ui.checkboxitem

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class CheckBoxItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val name: String,
        val checked: Boolean,
        val padding: DpRect,
        val clickAction: (String) -> Unit
    ) : RecyclerItem {
        /**
         * The list identifies this item by id alone.
         */
        override fun provideId(): String = id
        override fun areContentsTheSame(item: RecyclerItem) = super.areContentsTheSame(item)
        override fun withView(): Class<*>? = null
    }
}
