/*
 * Moves the fragment's map view to each emitted location; emissions are dropped while mapView is
 * null.
 */
package ru.melvilor.dmbonus.basemaps.container

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

class UserLocationCollector(private val fragment: SelectDeliveryFragment) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        fragment.mapView?.moveToUserLocation(value)
    }
}
