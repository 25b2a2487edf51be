/*
 * Describes one store row for a recycler list: its state, keyed by id, and the contract a view
 * implements to bind it.
 */
package ru.melvilor.dmbonus.ui.expressstoreitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem

class ExpressStoreItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val favorite: Boolean,
        val storeType: String?,
        val distance: String?,
        val title: String?,
        val metro: List<MetroStationItem.State>,
        val clicked: () -> Unit
    ) : RecyclerItem {

        override fun provideId(): String = id

        /**
         * Equality also compares the clicked lambda, so a new lambda instance makes otherwise
         * equal-looking states differ.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out Any>? = null
    }
}
