/*
 * Wraps LocationRepository so that reverse geocoding runs on the given dispatcher. The nested
 * LocationRequest2 carries the coordinates and the provider.
 */
package ru.melvilor.dmbonus.domain.location

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LocationInteractor(
        val coroutineDispatcher: CoroutineDispatcher,
        val locationRepository: LocationRepository
) {
    /** The address at the request's coordinates, looked up off the main thread. */
    suspend fun fetchAddress(request: LocationRequest2) = withContext(coroutineDispatcher) {
        locationRepository.reverseGeocode(request.latitude, request.longitude, request.provider)
    }

    /**
     * If no provider is given, the lookup uses YANDEX.
     */
    class LocationRequest2(
            val latitude: Double,
            val longitude: Double,
            val provider: LocationProvider = LocationProvider.YANDEX
    )
}
