/*
 * Groups a titled set of order entries, with an optional subtitle, into one RecyclerItem holding
 * its child items in recyclerItems.
 */
package ru.melvilor.dmbonus.orders.ui.orderentriesview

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

}
