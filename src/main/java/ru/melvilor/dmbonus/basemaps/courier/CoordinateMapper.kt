/*
 * Turns each tick of an Rx stream into a reverse-geocode request for fixed coordinates; the tick
 * value is ignored, so every tick repeats the same lookup.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.functions.Function

internal class CoordinateMapper(
    private val presenter: CourierAddressViewModel,
    private val latitude: Double,
    private val longitude: Double
) : Function<Long, io.reactivex.rxjava3.core.Single<List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address>>> {
    override fun apply(t: Long) = presenter.locationRepository
        .reverseGeocodeSingle(
            latitude,
            longitude,
            presenter.locationProvider
        )

}
