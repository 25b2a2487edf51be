/*
 * Describes a recycler list item for a courier delivery address. State holds two title lines,
 * optional extra text, map coordinates and a callback that takes longitude then latitude, and View
 * implementations render it.
 */
package ru.melvilor.dmbonus.checkout.ui.courieraddressinfo

import com.melvilor.recycli.adapters.RecyclerItem

class CourierAddressInfo {
    data class State (
        val id: String,
        val title: String,
        val title2: String,
        val additional: String?,
        val longitude: Double,
        val latitude: Double,
        val clickMap: (longitude: Double, latitude: Double) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
