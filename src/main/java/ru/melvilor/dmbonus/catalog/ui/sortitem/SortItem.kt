/*
 * Defines the data and binding contract for a sort option row: State is a RecyclerItem identified
 * by its id and carries the title, selection flag and click callback.
 */
package ru.melvilor.dmbonus.catalog.ui.sortitem

import com.melvilor.recycli.adapters.RecyclerItem

class SortItem {

    data class State(
        val id: String,
        val title: String,
        val clicked: (id: String) -> Unit,
        val selected: Boolean
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
