/*
 * Holds the view contract and the list item state for a row that carries one category button and
 * one sort button. Its id serves as the item identity.
 */
package ru.melvilor.dmbonus.ui.filtercategorysort

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem

class FilterCategorySortItem {
    interface View {
        fun bindState(state: State)
    }

    data class State (
        val id: String,
        val categoryButtonState: ButtonNarrowItem.State,
        val sortButtonState: ButtonNarrowItem.State
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }
}
