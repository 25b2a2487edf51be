/*
 * Implements the geocoding contract with the Huawei location kit's GeocoderService, whose calls
 * are awaited as asynchronous tasks. Each returned HWLocation is converted into a platform Address
 * with a Russian locale. A null task or a null result yields null rather than an empty list.
 */
package ru.melvilor.dmbonus.utils.location.geocoder

import android.content.Context
import android.location.Address
import com.huawei.hms.location.GeocoderService
import com.huawei.hms.location.GetFromLocationNameRequest
import com.huawei.hms.location.GetFromLocationRequest
import com.huawei.hms.location.HWLocation
import java.util.Locale
import ru.melvilor.dmbonus.ext.await

class HuaweiAddressGeocoder(
    private val ctx: Context
) : AddressGeocoder {

    /**
     * The service is created lazily on the first lookup and reused afterwards.
     */
    private val geocoderService by lazy { GeocoderService(ctx, Locale("RU")) }

    override suspend fun getFromLocationName2(locationName: String, maxResults: Int): List<Address>? {
        // Getting from a location name
        val name = GetFromLocationNameRequest(locationName, maxResults)
        // Suspends until the service task completes, then maps every result through toAddress.
        return geocoderService.getFromLocationName(name)?.await()?.map { toAddress(it) }
    }

    override suspend fun getFromLocation2(latitude: Double, longitude: Double, maxResults: Int): List<Address>? {
        // Getting from a latitude and longitude
        val coordinate = GetFromLocationRequest(latitude, longitude, maxResults)
        return geocoderService.getFromLocation(coordinate)?.await()?.map { toAddress(it) }
    }

    /**
     * Copies only the coordinates, country, state as admin area, city as locality, postal code,
     * phone and url, so every other Address field stays unset.
     */
    private fun toAddress(location: HWLocation) = Address(Locale("RU")).apply {
        latitude = location.latitude
        longitude = location.longitude
        countryCode = location.countryCode
        countryName = location.countryName
        adminArea = location.state
        locality = location.city
        postalCode = location.postalCode
        phone = location.phone
        url = location.url
    }
}
