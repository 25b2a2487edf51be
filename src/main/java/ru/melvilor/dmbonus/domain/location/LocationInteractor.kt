package ru.melvilor.dmbonus.domain.location

import kotlinx.coroutines.CoroutineDispatcher

class LocationInteractor(
        val coroutineDispatcher: CoroutineDispatcher,
        val locationRepository: LocationRepository
) {
    /**
     * Coordinates to reverse-geocode; provider defaults to YANDEX, the only LocationProvider
     * value.
     */
    class LocationRequest2(
            val latitude: Double,
            val longitude: Double,
            val provider: LocationProvider = LocationProvider.YANDEX
    )
}
