/*
 * Finds the user's region in three steps: get the device location, look up an address for it, then
 * match that address to a region. Each step runs on the dispatcher its own interactor supplies. If
 * a step yields nothing, the chain stops early and returns the region the regions repository holds
 * as current. A null result can only come from that repository fallback.
 */
package ru.melvilor.dmbonus.selectlocation.domain

import android.location.Location

import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.FetchLocationCoroutine
import ru.melvilor.dmbonus.domain.location.GeoInteractor
import ru.melvilor.dmbonus.domain.location.LocationInteractor
import ru.melvilor.dmbonus.domain.location.LocationWithTimeout
import ru.melvilor.dmbonus.domain.location.RegionInteractor
import ru.melvilor.dmbonus.domain.location.RegionSource
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.utils.location.LocationProvider

class DetectRegionUseCase(
    private val locationManager: LocationProvider,
    private val getCurrentLocationInteractor: GeoInteractor,
    private val getDeviceRegionInteractor: RegionSource,
    private val getAddressFromLocationInteractor: LocationInteractor,
    private val getRegionFromAddressInteractor: RegionInteractor
) {

    /**
     * Returns the detected region, or the stored current region when permission, location, address
     * or a region match is missing.
     */
    suspend fun detectRegion(): Region? {
        if (!locationManager.hasLocationPermission()) {
            return getDeviceRegionInteractor.regionsRepository.getCurrentRegion()
        }

        // The ?: after withContext catches a null location from invoke, so the address lookup
        // never runs without coordinates.
        val deviceLocation: Location = withContext(getCurrentLocationInteractor.coroutineDispatcher) {
            LocationWithTimeout(getCurrentLocationInteractor).invoke()
        } ?: return getDeviceRegionInteractor.regionsRepository.getCurrentRegion()

        val deviceAddress: Address = withContext(getAddressFromLocationInteractor.coroutineDispatcher) {
            FetchLocationCoroutine(
                getAddressFromLocationInteractor,
                LocationInteractor.LocationRequest2(
                    latitude = deviceLocation.latitude,
                    longitude = deviceLocation.longitude
                )
            ).invoke()
        } ?: return getDeviceRegionInteractor.regionsRepository.getCurrentRegion()

        val deviceRegion: Region? = getRegionFromAddressInteractor.findRegionForAddress(deviceAddress)

        return deviceRegion ?: getDeviceRegionInteractor.regionsRepository.getCurrentRegion()
    }

}
