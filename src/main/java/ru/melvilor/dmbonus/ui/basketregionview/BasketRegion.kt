/*
 * Defines the recycler item state for a basket region row, keyed by its id, and the view contract
 * that renders it.
 */
package ru.melvilor.dmbonus.ui.basketregionview

import com.melvilor.recycli.adapters.RecyclerItem

class BasketRegion {
    data class State(val id: String, val name: String, val click: () -> Unit) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
