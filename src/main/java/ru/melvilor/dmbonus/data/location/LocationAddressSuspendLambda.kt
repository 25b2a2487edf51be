/*
 * Packs a coordinate pair for a later suspend reverse-address lookup on the repository's
 * locationsApi.
 */
package ru.melvilor.dmbonus.data.location

import ru.melvilor.dmbonus.domain.location.LocationProvider

class LocationAddressSuspendLambda(
    private val repository: LocationRepositoryImpl,
    private val latitude: Double,
    private val longitude: Double,
    private val locationStorage: LocationProvider,
) {
    /**
     * The type argument is read from locationStorage at invocation time, not at construction.
     */
    suspend operator fun invoke() = repository.locationsApi.getAddressByCoordinatesSuspend(
        latitude = latitude,
        longitude = longitude,
        type = locationStorage.getString()
    )
}
