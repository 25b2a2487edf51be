/*
 * Captures the arguments of an address search so the search can be run later as a suspend call.
 * Invoking it forwards them unchanged to LocationRepositoryImpl.searchAddresses and returns that
 * result.
 */
package ru.melvilor.dmbonus.data.location

import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.model.basket.helper.FilterParam

class CitiesSuspendLambda(
    private val repository: LocationRepositoryImpl,
    private val query: String,
    private val filter: FilterParam,
    private val latitude: Double?,
    private val longitude: Double?,
    private val street: String?,
    private val house: String?,
    private val locationStorage: LocationProvider,
) {
    /**
     * Each invoke repeats the search with the same captured values.
     */
    suspend operator fun invoke() = repository.searchAddresses(
        query = query,
        filter = filter,
        latitude = latitude,
        longitude = longitude,
        street = street,
        house = house,
        locationStorage = locationStorage
    )
}
