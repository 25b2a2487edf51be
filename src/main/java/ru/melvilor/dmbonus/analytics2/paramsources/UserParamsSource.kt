/*
 * Gathers user, device and location parameters into a map keyed by EventParameter for analytics
 * events. collectUserProperties suspends through each source in turn: the user profile, the stored
 * or fetched Galvenor device id, the device location with a region fallback, and then the region
 * code. Nothing is cached, so each call queries every source again.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import android.location.Location
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withTimeoutOrNull
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter
import ru.melvilor.dmbonus.domain.geo.GeoLocationSource
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class UserParamsSource(
    private val preferences: AppPreferences,
    private val userRepository: UserSelfRepository,
    private val regionsRepository: RegionRepository,
    val geoRepository: GeoLocationSource,
    private val galvenorAnalytics: GalvenorApi
) {

    /**
     * Tries an active refresh first, then the first location the observer emits; each attempt is
     * capped at 5 seconds, so a call can take about 10 seconds before giving null. A result that
     * is not a Location counts as no location.
     */
    suspend fun fetchLocation(): Location? =
        withTimeoutOrNull(5_000L) {
            geoRepository.refreshLocation() as? Location
        } ?: withTimeoutOrNull(5_000L) {
            geoRepository.observeLocation().firstOrNull() as? Location
        }

    suspend fun collectUserProperties(): Map<EventParameter, Any?>{
        val eventParams = mutableMapOf<EventParameter, Any?>()
        userRepository.getUserSelfSingle().await().let { userSelf ->
            if (userSelf is UserSelf.Authorized) {
                eventParams[EventParameter.USER_ID] = userSelf.user.id
                eventParams[EventParameter.PHONE] = userSelf.user.phone
            } else {
                eventParams[EventParameter.USER_ID] = null
                eventParams[EventParameter.PHONE] = null
            }
        }
        // Saved uuid first, otherwise ask Galvenor; a failed request leaves the value empty
        preferences.sharedPreferences.getString("current_galvenor_device_uuid_key", null)?.let { deviceUuid ->
            eventParams[EventParameter.GALVENOR_ID] = deviceUuid
        } ?: run {
            eventParams[EventParameter.GALVENOR_ID] = try {
                galvenorAnalytics.awaitWithTimeout()
            } catch (e: Exception) {
                null
            }
        }
        // The region fallback runs only when no device location arrives; a null region coordinate
        // leaves LAT or LON out of the map rather than mapping it to null.
        fetchLocation()?.let { coordinates ->
            eventParams[EventParameter.LAT] = coordinates.latitude
            eventParams[EventParameter.LON] = coordinates.longitude
        } ?: regionsRepository.getCurrentRegion().let { region ->
            region.lat?.let { eventParams[EventParameter.LAT] = it }
            region.lon?.let { eventParams[EventParameter.LON] = it }
        }
        regionsRepository.getCurrentRegion().let { region ->
            eventParams[EventParameter.REGION] = region.iso
        }
        return eventParams
    }
}
