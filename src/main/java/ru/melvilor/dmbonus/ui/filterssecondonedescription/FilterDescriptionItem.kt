/*
 * Holds the contract and mutable row data for an expandable description in a list, where State's
 * id is the row key and its expanded flag is flipped in place by the view.
 */
package ru.melvilor.dmbonus.ui.filterssecondonedescription

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider

class FilterDescriptionItem {
    interface View {
        fun bindState(state: FilterDescriptionItem.State)
    }
    data class State constructor(
        var id: String,
        var text: String,
        var expanded: Boolean,
        var expandedTextRes: Int,
        var collapsedTextRes: Int
    ) : IdProvider, RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
