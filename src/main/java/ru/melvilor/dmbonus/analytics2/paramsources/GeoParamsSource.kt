/*
 * Resolves country, region and city properties. getGeoParams tries sources in this order: the
 * memoized address, a fresh location fix that it reverse-geocodes, the repository's cached
 * address, a reverse geocode of the repository's last location, and finally the current region.
 * The companion extensions turn an Address or a Region into the property map; AnalyticsManager
 * also uses them through with(GeoParamsSource).
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import android.location.Address
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.utils.location.LocationProvider

class GeoParamsSource(
    val locationRepository: LocationRepository,
    val regionsRepository: RegionRepository,
    private val locationManager: LocationProvider,
) {

    /**
     * Set after a fresh fix is geocoded. Once it is non-null, later calls return its params
     * without fetching a location.
     */
    private var lastAddress: Address? = null

    suspend fun getGeoParams(): Map<UserProperty, Any?> {
        lastAddress?.let {
            return it.addressParams()
        }
        // When a fix is returned, the cached address and the region are never consulted. If
        // geocoding that fix yields null, the result is an empty map.
        val location = locationManager.fetchLocation()
        val currentAddress = locationRepository.getCurrentAddress()
        val currentLocation = locationRepository.lastLocation
        if (location == null) {
            if (currentAddress != null) {
                return currentAddress.addressParams()
            } else if (currentLocation != null) {
                val address = reverseGeocode(currentLocation.latitude, currentLocation.longitude)
                lastAddress = currentAddress
                address?.let {
                    return it.addressParams()
                }
            } else {
                return regionsRepository.getCurrentRegion().regionParams()
            }
        } else {
            reverseGeocode(location.latitude, location.longitude)?.let {
                lastAddress = it
                // Also pushes the geocoded address into the repository, in addition to the memo
                // field.
                locationRepository.setLastAddress(it)
                return it.addressParams()
            }
        }
        return mapOf()
    }

    /**
     * Passes 5 as the count argument but keeps only the first result. Returns null when the call
     * returns null or an empty list.
     */
    suspend fun reverseGeocode(latitude: Double, longitude: Double) =
        locationManager.geocoder.getFromLocation2(latitude, longitude, 5)?.firstOrNull()

    companion object {

        // Null fields are omitted, so the map holds zero to three entries.
        fun Address.addressParams(): Map<UserProperty, Any> = buildMap {
            countryName?.let { put(UserProperty.GEO_COUNTRY, it) }
            adminArea?.let { put(UserProperty.GEO_REGION, it) }
            locality?.let { put(UserProperty.GEO_CITY, it) }
        }

        // Country and region are skipped when null or empty; city is checked only for emptiness.
        fun Region.regionParams(): Map<UserProperty, Any> = buildMap {
            val countryName = country
            if (!countryName.isNullOrEmpty()) {
                put(UserProperty.GEO_COUNTRY, countryName)
            }
            val regionName = region
            if (!regionName.isNullOrEmpty()) {
                put(UserProperty.GEO_REGION, regionName)
            }
            if (city.isNotEmpty()) {
                put(UserProperty.GEO_CITY, city)
            }
        }
    }
}
