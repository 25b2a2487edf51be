/*
 * Describes one point-of-service list row: place text, coordinates, padding and share and map
 * callbacks.
 */
package ru.melvilor.dmbonus.orders.ui.pointofservice


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import androidx.compose.ui.unit.DpRect

class PointOfServiceItem {

    /**
     * Not a data class, so equality is by reference even when fields match; the row's identity
     * comes from id via provideId.
     */
    class State(
        val id: String,
        val name: String,
        val address: String,
        val metroStations: List<MetroStationItem.State>,
        val workingHours: String,
        val latitude: Double,
        val longitude: Double,
        val padding: DpRect,
        val shareAddress: (String) -> Unit,
        val showOnMap: (Double, Double) -> Unit,
        val note: String?,
        val hint: String?,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
