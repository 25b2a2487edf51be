/*
 * Sends analytics user properties at points in the app lifecycle. onStart resets the tracker, and
 * handleScreenContext hands off to ParamsUpdater.loadParams for a full load that includes live geo
 * lookup. onStop sends a snapshot only while the shared ParamsUpdater.state is NONE. That snapshot
 * uses only the location repository's current address or the current region. The send and the
 * state change both run under the updater's monitor, the same lock loadParams takes.
 */
package ru.melvilor.dmbonus.analytics2

import ru.melvilor.dmbonus.analytics2.paramsources.GeoParamsSource
import ru.melvilor.dmbonus.analytics2.paramsources.ParamsUpdater
import ru.melvilor.dmbonus.analytics2.paramsources.UserPropertiesProvider
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.LifecycleCallback
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.utils.AppLogger

class AnalyticsManager constructor(
    private val trackerProvider: AnalyticsTracker,
    private val userParamsProvider: ParamsUpdater
) : LifecycleCallback {

    override fun onStart() {
        trackerProvider.reset()
    }

    // Sends params built from already known data, only while nothing has been sent yet
    override fun onStop() {
        val updater = userParamsProvider
        // Only NONE does any work; CACHE and UPDATE reach the empty branch, so nothing is sent
        // once loadParams or an earlier onStop has sent properties.
        when (updater.state) {
            ParamsUpdater.UpdateState.NONE -> {
                // Any exception while building, such as AppParamsSource throwing for an unknown
                // flavor, is logged in onFailure instead of escaping onStop.
                runCatching {
                    val props = mutableMapOf<UserProperty, Any?>()

                    // Maps are merged with putAll in this order: app, galvenor, user, geo. On a
                    // duplicate key the later source wins.
                    updater.appParamsSource.getAppParams().let { props.putAll(it) }

                    mutableMapOf<UserProperty, Any?>().apply {
                        // GALVENOR_ID is added only when a stored value exists;
                        // GALVENOR_CLIENT_TYPE is always set.
                        updater.galvenorParamsSource.dmPreferences.sharedPreferences
                            .getString("current_galvenor_device_uuid_key", null)
                            ?.let { put(UserProperty.GALVENOR_ID, it) }
                        put(UserProperty.GALVENOR_CLIENT_TYPE, "YOUR_GALVENOR_CLIENT_TYPE")
                    }.let { props.putAll(it) }

                    UserPropertiesProvider
                        .toUserProperties(updater.userParamsSource.dmPreferences.getUserSelf())
                        .let { props.putAll(it) }

                    val geoParamsSource = updater.geoParamsSource
                    // Unlike getGeoParams, this does no location fetch or geocoding. A null
                    // address falls back to the current region's params.
                    val address = geoParamsSource.locationRepository.getCurrentAddress()
                    with(GeoParamsSource) {
                        props.putAll(
                            address?.addressParams()
                                ?: geoParamsSource.regionsRepository.getCurrentRegion().regionParams()
                        )
                    }
                    props
                }.onSuccess { props ->
                    synchronized(updater) {
                        updater.userPropertyAnalytics.trackerProvider.trackProperties(TrackerType.SNOW_PLOW, props)
                        // CACHE marks the snapshot as sent, so later onStop calls skip it.
                        updater.state = ParamsUpdater.UpdateState.CACHE
                    }
                }.onFailure {
                    AppLogger.logException(it)
                }
            }
            else -> {}
        }
    }

    override suspend fun handleScreenContext() {
        userParamsProvider.loadParams()
    }
}
