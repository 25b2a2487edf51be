/*
 * Listens for location fixes and ignores isFromCache, so cached fixes update the distance too. It
 * does nothing until store info is loaded, then rebuilds the store with the new distance, saves it
 * and redraws.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import android.location.Location
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.basemaps.LocationViewModel

/**
 * Recalculates the distance from the current location to the shown store.
 */
class StoreDistanceUpdater(
    private val host: StoreInfoViewModel
) : LocationViewModel.LocationListener {

    override fun onLocationReady(location: Location, isFromCache: Boolean) {
            host.storeInfoData?.let {
                        val storeLocation = Location("").apply {
                                    latitude = BonusEnterNumbers.unboxOrZero(it.store.latitude)
                                    longitude = BonusEnterNumbers.unboxOrZero(it.store.longitude) }
                        // Location.distanceTo gives metres as a float; the copy is saved to
                        // storeInfoData before showStoreInfo, so saved and shown data stay in
                        // step.
                        val updated = it.copy(store = it.store.refill(distance = location.distanceTo(storeLocation)))
                        host.storeInfoData = updated
                        host.showStoreInfo(updated)
                    }
    }
}
