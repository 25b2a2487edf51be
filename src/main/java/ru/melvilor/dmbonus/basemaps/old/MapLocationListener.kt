/*
 * Forwards every location fix, cached or fresh, to the view model so it reorders stores by that
 * location.
 */
package ru.melvilor.dmbonus.basemaps.old

import android.location.Location
import ru.melvilor.dmbonus.basemaps.LocationViewModel

class MapLocationListener(val mapViewModel: BaseStoresMapViewModel) : LocationViewModel.LocationListener {

    override fun onLocationReady(location: Location, fromCache: Boolean) {
        mapViewModel.reorderByLocation(location)
    }

}
