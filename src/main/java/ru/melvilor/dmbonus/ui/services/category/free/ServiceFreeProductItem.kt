/*
 * Pairs the data for one free service list entry with the view contract that binds it, keying the
 * entry by its id as text.
 */
package ru.melvilor.dmbonus.ui.services.category.free

import com.melvilor.recycli.adapters.RecyclerItem

class ServiceFreeProductItem {
    class State(
        val id: Long,
        val iconUrl: String,
        val name: String,
        val url: String,
        val onItemClick: (ServiceFreeProductItem.State) -> Unit
    ) : RecyclerItem {
        override fun provideId() = id.toString()
    }

    interface View {
        fun bindState(state: State)
    }
}
