/*
 * Holds the data and view contract for a "more" list row: State is a RecyclerItem identified by
 * id, and its moreClicked callback receives key.
 */
package ru.melvilor.dmbonus.catalog.ui.moreitem

import com.melvilor.recycli.adapters.RecyclerItem

class MoreItem {
    data class State(
        val id: String,
        val key: String,
        val title: String,
        var show: Boolean = true,

        val moreClicked: (String) -> Unit,
    ) : RecyclerItem {

        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
