/*
 * Defines a service category's recycler state, with a click callback that receives the whole
 * state, and the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.services.category

import com.melvilor.recycli.adapters.RecyclerItem

class ServiceCategoryItem {

    data class State(
        val id: Long,
        val description: String,
        val name: String,
        val iconUrl: String,
        val onItemClick: (ServiceCategoryItem.State) -> Unit,
    ) : RecyclerItem {

        /**
         * The numeric id becomes the string key; for example 42 gives "42".
         */
        override fun provideId(): String = id.toString()

    }

    interface View {
        fun bindState(state: ServiceCategoryItem.State)
    }
}
