/*
 * Pairs an immutable block state holding a title, optional subtitle and nested recycler items with
 * a contract for the view that renders it.
 */
package ru.melvilor.dmbonus.ui.orderentriesview

import com.melvilor.recycli.adapters.RecyclerItem

class OrderEntries {

    data class State(
        val id: String,
        val title: String,
        val subtitle: String?,
        val recyclerItems: List<RecyclerItem>
    ) : RecyclerItem {
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
