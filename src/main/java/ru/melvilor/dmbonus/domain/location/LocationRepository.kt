package ru.melvilor.dmbonus.domain.location

import android.location.Address
import android.location.Location
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.model.basket.helper.FilterParam
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.location.LastLocation

interface LocationRepository {

    val lastLocation: LastLocation?

    fun getCurrentAddress(): Address?

    suspend fun searchAddresses(query: String, filterParam: FilterParam?, latitude: Double? = null, longitude: Double? = null, regionName: String?, cityName: String?, provider: LocationProvider): List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address>

    /** The first address found at these coordinates, or null. */
    suspend fun reverseGeocode(latitude: Double, longitude: Double, provider: LocationProvider): ru.melvilor.dmbonus.domain.legacy.model.commons.Address?

    /**
     * Non-suspending counterparts of reverseGeocode and searchAddresses, with the same parameters.
     */
    fun reverseGeocodeSingle(latitude: Double, longitude: Double, provider: LocationProvider): Single<List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address>>

    fun searchAddressesSingle(query: String, filterParam: FilterParam?, latitude: Double? = null, longitude: Double? = null, regionName: String?, cityName: String?, provider: LocationProvider): Single<List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address>>

    fun getSearchHistory(): List<String>

    /** Stores the ids that getSearchHistory gives back. */
    fun setAddressHistory(onlineShopsIds: ArrayList<String>)

    /** The bundled cities of the current region. */
    fun getDefaultCities(): ArrayList<Region>

    fun getRegion(): Region

    /** The region the user is in, as the goods list and filter screens ask for it (its iso goes to analytics and filters). */
    fun currentLocation(): Region = getRegion()

    fun getSuggestions(address: String, provider: LocationProvider?): Single<List<Region>>

    fun saveLocation(location: Location)

    fun suggestAddresses(address: ru.melvilor.dmbonus.domain.legacy.model.commons.Address): Single<List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address>>

    /**
     * Takes android.location.Address, unlike the history methods above.
     */
    fun setLastAddress(address: Address)

}
