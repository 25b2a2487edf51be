/*
 * Defines the contract for a map item: a view that accepts a State, and a State with coordinates,
 * an icon resource and an optional tap callback.
 */
package ru.melvilor.dmbonus.ui.addressmap

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class AddressMap {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val icon: Int = R.drawable.ic_recipient_pin,
        val onMapClick: (() -> Unit)? = null,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<*>? = null

        /**
         * Equality includes onMapClick, so two states built with different lambda instances
         * compare as different content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
    }
}
