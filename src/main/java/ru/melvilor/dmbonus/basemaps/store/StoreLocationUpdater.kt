/*
 * Resolves a region from the saved address and, only when device location is off, uses that
 * region's location for the stores provider and reloads stores for it. The reload is launched on
 * the presenter's delegate scope, so update returns without waiting for it.
 */
package ru.melvilor.dmbonus.basemaps.store

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.toLocation
import ru.melvilor.dmbonus.model.commons.Region

class StoreLocationUpdater(val presenter: StoresMapPresenter) {

    suspend fun update() {
        val region: Region = presenter.regionSourceDelegate.resolveRegionFromAddress()
        val isLocationEnabled = presenter.locationManager.isLocationEnabled()

        // With location on, or with a region that yields no location, nothing changes.
        if (!isLocationEnabled) {
            region.toLocation()?.let { storeLocation ->
                presenter.storesProvider.location = storeLocation
                presenter.courierLocationRequested = false
                presenter.isPickupStoreSelected = false
                presenter.courierLocationRequested = true

                presenter.delegateScope.launch {
                    presenter.updateStoresForLocation(storeLocation)
                }
            }
        }
    }
}
