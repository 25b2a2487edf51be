/*
 * Holds a LocationProvider, but declares no members that use it.
 */
package ru.melvilor.dmbonus.basemaps.interactor

import ru.melvilor.dmbonus.utils.location.LocationProvider

class LocationInteractor(
    private val locationManager: LocationProvider
)
