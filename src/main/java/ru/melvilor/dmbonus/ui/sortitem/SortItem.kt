/*
 * Pairs a sort option's immutable list state, exposed as a RecyclerItem, with the view contract
 * that renders it.
 */
package ru.melvilor.dmbonus.ui.sortitem

import com.melvilor.recycli.adapters.RecyclerItem

class SortItem {
    data class State(
        val id: String,
        val title: String,
        val clicked: (String) -> Unit,
        val selected: Boolean
    ) : RecyclerItem {
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null

        /**
         * Data-class equality compares every field, the click callback included.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
