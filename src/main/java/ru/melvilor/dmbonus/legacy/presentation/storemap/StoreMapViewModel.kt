/*
 * Holds the map state for StoreMapFragment in stateLiveData, which the fragment writes from its
 * arguments and on view teardown and observes to bind the map. Keeping it here lets the saved
 * camera position outlive the fragment's view. Location requests and flags come from
 * BaseMapViewModel2, and location change callbacks are ignored.
 */
package ru.melvilor.dmbonus.legacy.presentation.storemap

import android.location.Location
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel2
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class StoreMapViewModel(
    nav: Navigator,
    dmPreferences: AppPreferences,
    locationRepository: LocationRepository,
    resManager: ResourceManager,
    locationManager: LocationProvider
) : BaseMapViewModel2(nav, dmPreferences, locationRepository, resManager, locationManager) {

    val stateLiveData = MutableLiveData<DmMap.State>()

    override fun onLocationChanged(location: Location) =
        Unit
}
