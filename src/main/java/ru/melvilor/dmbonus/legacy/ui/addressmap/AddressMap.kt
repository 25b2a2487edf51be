/*
 * Carries the data for one static map preview in a list: the coordinates, a pin icon resource and
 * an optional tap callback, under a fixed default id.
 */
package ru.melvilor.dmbonus.legacy.ui.addressmap

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class AddressMap {
    data class State(
       val id: String = "address_map_state",
       val latitude: Double,
       val longitude: Double,
       val icon: Int = R.drawable.ic_recipient_pin,
       val onMapClick: (() -> Unit)?,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
