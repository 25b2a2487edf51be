/*
 * Pairs a product menu row's State, which wraps one menu entry and a click callback with a string
 * id, with the View contract that binds it.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.productmenu

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductMenuItemData

class ServicesProductMenuItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val item: ServicesProductMenuItemData,
        val onClick: (item: ServicesProductMenuItemData) -> Unit,
    ) : RecyclerItem {
        /**
         * The given id string is used as the list key unchanged.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
