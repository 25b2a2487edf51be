/*
 * Describes a point-of-service row: its name, address, metro stations, hours, coordinates and
 * optional QR and contactless notes, the callbacks that share the address or open the map, and the
 * view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.pointofservice

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.utils.BasketPadding

class PointOfServiceItem {

    /**
     * This is a plain class, not a data class, so two states are equal only when they are the same
     * instance.
     */
    class State(
        val id: String,
        val name: String,
        val address: String,
        val metroStations: List<MetroStationItem.State>,
        val workingHours: String,
        val latitude: Double,
        val longitude: Double,
        val padding: BasketPadding,
        val shareAddress: (String) -> Unit,
        val showOnMap: (Double, Double) -> Unit,
        val qrAccess: String? = null,
        val contactlessIssue: String? = null
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
