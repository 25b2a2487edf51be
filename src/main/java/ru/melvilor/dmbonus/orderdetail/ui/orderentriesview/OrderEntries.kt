/*
 * Describes an order-entries block: a title, an optional subtitle and the list items to render
 * under them, plus the contract its view implements.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderentriesview

import com.melvilor.recycli.adapters.RecyclerItem

class OrderEntries {

    data class State(
        val id: String,
        val title: String,
        val subtitle: String?,
        val recyclerItems: List<RecyclerItem>,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
