/*
 * Widens a bounding box in place to cover a store location and returns the same Coordinates for
 * chaining.
 */
package ru.melvilor.dmbonus.ui.storesmap

import android.location.Location

fun DmMapView.Coordinates.includeInBox(storeLocation: Location): DmMapView.Coordinates {
    storeLocation.run {
        // A zero latitudeWest or longitudeSouth is treated as unset, so the first point replaces
        // it.
        if (latitude < latitudeWest || latitudeWest == 0.0) {
            latitudeWest = latitude
        }
        if (latitude > latitudeEast) {
            latitudeEast = latitude
        }
        if (longitude < longitudeSouth || longitudeSouth == 0.0) {
            longitudeSouth = longitude
        }
        if (longitude > longitudeNorth) {
            longitudeNorth = longitude
        }
    }

    return this
}
