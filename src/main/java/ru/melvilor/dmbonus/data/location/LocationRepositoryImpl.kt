/*
 * Keeps the device's last location, the user's last address and a list of shop ids in app
 * preferences, and sends address search, reverse geocoding and city suggestion requests to the
 * locations API. Objects are stored as Gson JSON under fixed keys, and each value is read back
 * from the key its setter writes. Each suspend lookup has an RxJava Single twin that runs the
 * suspend call inside rxSingle. When the trigger-communication flag is on, saving a location also
 * sends its coordinates to analytics. Default cities come from a bundled raw JSON resource,
 * filtered to the current region.
 */
package ru.melvilor.dmbonus.data.location

import android.location.Address
import android.location.Location

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Single

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

import ru.melvilor.dmbonus.analytics2.paramsources.BasketTriggerTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter
import ru.melvilor.dmbonus.data.region.RegionMapper
import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.helper.FilterParam
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.location.LastLocation
import ru.melvilor.dmbonus.network.locations.LocationsApiV2
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Implements LocationRepository on top of preferences, the locations API, the region repository
 * and bundled resources.
 */
class LocationRepositoryImpl(
    private val gson: Gson,
    private val dmPreferences: AppPreferences,
    private val locationsApiV2: LocationsApiV2,
    private val regionResponseMapper: RegionMapper,
    private val regionsRepository: RegionRepository,
    private val resManager: ResourceProvider,
    private val feature: FeatureFlagManager,
    private val triggerPropertyAnalytics: BasketTriggerTracker
) : LocationRepository {

    /**
     * The flag is read on first use only, so later flag changes do not affect this instance.
     */
    val analyticsTriggerEnabled by lazy { feature.isEnabled(FeatureFlag.TriggerCommunicationFeature) }

    override fun getSearchHistory(): List<String> {
        // Reads the set written by setAddressHistory; a missing set gives an empty list.
        val cache = dmPreferences.sharedPreferences.getStringSet("ONLINE_SHOPS_IDS_KEY", emptySet())?.toList()
        return cache ?: listOf()
    }

    override fun saveLocation(location: Location) {
        // Coordinates go to analytics only when the flag is on, but the location is saved in both
        // cases.
        if (analyticsTriggerEnabled) {
            val latitude = location.latitude
            val longitude = location.longitude
            val analytics = triggerPropertyAnalytics.trackerProvider
            val tracker = TrackerType.TRIGGER_COMMUNICATION
            analytics.setProperty(tracker, EventParameter.LAT, latitude)
            analytics.setProperty(tracker, EventParameter.LON, longitude)
        }
        val lastLocation = gson.toJson(LastLocation(location.latitude, location.longitude))
        // commit() writes synchronously, so the calling thread waits for the write to finish.
        dmPreferences.sharedPreferences.edit().putString("DEVICE_LOCATION_LAST_LOCATION", lastLocation).commit()
    }

    override suspend fun searchAddresses(query: String, filter: FilterParam?, latitude: Double?, longitude: Double?, cityCode: String?, searchStreet: String?, provider: LocationProvider): List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address> {
        // A null filter is sent as an empty string, and a city code such as "msk" is sent as
        // "city.code:msk"; the seventh argument is always null.
        return locationsApiV2.getStreetsAndHousesSuspend(query, filter?.toString() ?: "", latitude, longitude, cityCode?.let { "city.code:$it" }, searchStreet, null, provider.string)
    }

    override fun getCurrentAddress(): Address? {
        return try {
            val address = dmPreferences.sharedPreferences.getString("ANALYTICS_USER_ADDRESS", null)
            // Both a missing value and an empty value mean no address has been saved yet.
            if (address != null && address.isNotEmpty()) {
                gson.fromJson(address,Address::class.java)
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    override suspend fun reverseGeocode(latitude: Double, longitude: Double, provider: LocationProvider): ru.melvilor.dmbonus.domain.legacy.model.commons.Address? {
        // Only the first match is kept; an empty result gives null.
        return reverseGeocodeSingle(latitude, longitude, provider).await().firstOrNull()
    }

    override fun reverseGeocodeSingle(latitude: Double, longitude: Double, provider: LocationProvider): Single<List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address>> {
        // With no dispatcher in the context, rxSingle runs the call on Dispatchers.Default, and
        // the Single emits the list or the error.
        return rxSingle(EmptyCoroutineContext) {
            locationsApiV2.getAddressByCoordinatesSuspend(latitude, longitude, provider.string)
        }
    }

    override fun searchAddressesSingle(query: String, filter: FilterParam?, latitude: Double?, longitude: Double?, cityCode: String?, street: String?, provider: LocationProvider): Single<List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address>> {
        return rxSingle(EmptyCoroutineContext) {
            searchAddresses(query, filter, latitude, longitude, cityCode, street, provider)
        }
    }


    override val lastLocation: LastLocation? get() {
        val lastLocation = dmPreferences.getString("DEVICE_LOCATION_LAST_LOCATION", "")
        // An empty string means saveLocation has never run; unlike getCurrentAddress, a parse
        // error here is not caught and reaches the caller.
        if (lastLocation.isEmpty()) {
            return null
        }
        return gson.fromJson(lastLocation,LastLocation::class.java)
    }

    override fun suggestAddresses(address: ru.melvilor.dmbonus.domain.legacy.model.commons.Address): io.reactivex.rxjava3.core.Single<List<ru.melvilor.dmbonus.domain.legacy.model.commons.Address>> {
        // A known yandexId gives an exact lookup; otherwise the readable address text is sent as a
        // free-text query.
        return if (address.yandexId.isNullOrEmpty()) {
            locationsApiV2.getAddressInfoByAddress(query = address.humanReadable(true))
        } else {
            locationsApiV2.getAddressInfoByAddress(address.yandexId)
        }
    }

    override fun setLastAddress(address: Address) {
        // Written under the key that getCurrentAddress reads back.
        val addressData = gson.toJson(address)
        dmPreferences.putString("ANALYTICS_USER_ADDRESS", addressData)
    }

    // Bundled cities whose iso matches the current region
    override fun getRegion(): Region = regionsRepository.getCurrentRegion()

    /**
     * Reads and parses the raw file on every call, merges the lists of all keys, then keeps
     * regions whose iso equals the current one. For example, lists of 3 and 2 regions, two of them
     * matching, give a result of 2.
     */
    override fun getDefaultCities(): ArrayList<Region> {
        val history = ArrayList<Region>()
        val currentRegion = regionsRepository.getCurrentRegion()
        val regionIso = currentRegion.iso
        val jsonFileString = resManager.context.resources.openRawResource(R.raw.cities).bufferedReader().use { it.readText() }
        val gson = Gson()
        // The TypeToken keeps the generic map type, which Gson needs to build Region lists.
        val empMapType = object : TypeToken<Map<String, ArrayList<Region>>>() {}.type

        gson.fromJson<Map<String, ArrayList<Region>>>(jsonFileString, empMapType).forEach { (_, list) ->
            history.addAll(list)
        }
        return history.filter { it.iso == regionIso } as ArrayList
    }

    override fun setAddressHistory(onlineShopsIds: ArrayList<String>) {
        // Stored as a set, so duplicate ids collapse into one entry.
        dmPreferences.sharedPreferences.edit().putStringSet("ONLINE_SHOPS_IDS_KEY", onlineShopsIds.toSet()).commit()
    }

    override fun getSuggestions(query: String, string: LocationProvider?): Single<List<Region>> {
        // A null provider is sent as null, and each response is converted by RegionResponseMapper
        // built around the injected mapper.
        return locationsApiV2.getCitySuggestion(query, string?.string).map(RegionResponseMapper(regionResponseMapper))
    }
}
