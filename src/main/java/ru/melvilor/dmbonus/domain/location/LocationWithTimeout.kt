/*
 * Gets a device location within bounded time through GeoInteractor's source.
 */
package ru.melvilor.dmbonus.domain.location

import android.location.Location
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class LocationWithTimeout (
    private val interactor: GeoInteractor,
) {

    suspend operator fun invoke(): Location? {
        val geo = interactor.geoRepository
        // It waits up to 1500 ms for the first observed location, then up to 1500 ms for a
        // refresh. At worst this takes about 3 s and then gives null.
        return withTimeoutOrNull(1500) { geo.observeLocation().first() }
                ?: withTimeoutOrNull(1500) { geo.refreshLocation() as Location? }
    }
}
