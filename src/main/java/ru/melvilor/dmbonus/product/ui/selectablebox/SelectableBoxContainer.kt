/*
 * Describes a row of two radio boxes as an immutable list item keyed by its id, plus the contract
 * a view implements to render that state.
 */
package ru.melvilor.dmbonus.product.ui.selectablebox

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem

class SelectableBoxContainer {
    data class State(
        val id: String,
        val leftBoxItem: RadioBoxItem.State,
        val rightBoxItem: RadioBoxItem.State,
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
