/*
 * Suspending geocoding contract: a forward lookup by place name and a reverse lookup by
 * coordinates, each giving up to maxResults addresses or null.
 */
package ru.melvilor.dmbonus.utils.location.geocoder

import android.location.Address

interface AddressGeocoder {

    suspend fun getFromLocationName2(
        locationName: String,
        maxResults: Int
    ): List<Address>?

    suspend fun getFromLocation2(
        latitude: Double,
        longitude: Double,
        maxResults: Int
    ): List<Address>?
}
