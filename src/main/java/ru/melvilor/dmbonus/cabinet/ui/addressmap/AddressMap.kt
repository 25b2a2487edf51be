/*
 * Holds the data for one map location shown as a recycler item: coordinates, a pin icon and an
 * optional click callback. A View receives it through bindState.
 */
package ru.melvilor.dmbonus.cabinet.ui.addressmap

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
        val onMapClick: (() -> Unit)? = null
    ) : RecyclerItem {

        /**
         * The item's identity is only the caller-supplied id. The coordinates and callback play no
         * part in it.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

}
