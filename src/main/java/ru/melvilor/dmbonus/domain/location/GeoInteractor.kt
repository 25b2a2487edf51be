/*
 * Holds a dispatcher and the geo-location source that LocationWithTimeout reads.
 */
package ru.melvilor.dmbonus.domain.location

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.geo.GeoLocationSource

class GeoInteractor(
    val coroutineDispatcher: CoroutineDispatcher,
    val geoRepository: GeoLocationSource
) {

}
