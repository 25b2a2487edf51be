/*
 * Loads user properties from four sources in parallel, merges them and sends them to the SNOW_PLOW
 * tracker, marking state UPDATE. It then collects trigger-communication properties separately and
 * sends them as TRIGGER_COMMUNICATION. state is shared with AnalyticsManager, which reads it to
 * decide whether its fallback snapshot is still needed.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.utils.AppLogger

class ParamsUpdater(
    val userPropertyAnalytics: SnowPlowTracker,
    val appParamsSource: AppParamsSource,
    val galvenorParamsSource: ParamsSourceDependencies,
    val userParamsSource: UserPropertiesProvider,
    val geoParamsSource: GeoParamsSource,
    private val triggerCommunicationParamsSource: UserParamsSource,
    private val triggerPropertyAnalytics: BasketTriggerTracker,
    ioDispatcher: CoroutineDispatcher
) {

    /**
     * NONE means nothing has been sent yet. CACHE means onStop sent the snapshot built from stored
     * data, and UPDATE means loadParams sent a full load.
     */
    enum class UpdateState {
        NONE,
        CACHE,
        UPDATE
    }

    /**
     * Volatile so that the read in onStop, made outside the lock, sees the latest write.
     */
    @Volatile
    var state = UpdateState.NONE
    private val ioScope = CoroutineScope(ioDispatcher)

    suspend fun loadParams() {
        runCatching {
            // If any async fails, coroutineScope cancels the others and rethrows. runCatching then
            // logs the error, nothing from this block is sent, and state is left unchanged.
            coroutineScope {
                listOf(
                    async { appParamsSource.getAppParams() },
                    async {
                        mutableMapOf<UserProperty, Any?>().apply {
                            galvenorParamsSource.dmPreferences.sharedPreferences
                                .getString("current_galvenor_device_uuid_key", null)
                                ?.let { put(UserProperty.GALVENOR_ID, it) }
                            put(UserProperty.GALVENOR_CLIENT_TYPE, "YOUR_GALVENOR_CLIENT_TYPE")
                        }
                    },
                    async { UserPropertiesProvider.toUserProperties(userParamsSource.dmPreferences.getUserSelf()) },
                    async { geoParamsSource.getGeoParams() }
                ).awaitAll()
            }
        }.onSuccess { result ->
            val params = mutableMapOf<UserProperty, Any?>()
            // Merged in list order, with geo last, so later maps overwrite duplicate keys.
            result.forEach { singleMap ->
                params.putAll(singleMap)
            }
            // Locks on this, the same monitor AnalyticsManager.onStop takes via
            // synchronized(updater).
            synchronized(this) {
                userPropertyAnalytics.trackerProvider.trackProperties(TrackerType.SNOW_PLOW, params)
                state = UpdateState.UPDATE
            }
        }.onFailure {
            AppLogger.logException(it)
        }
        // Runs regardless of whether the first block succeeded.
        runCatching {
            triggerCommunicationParamsSource.collectUserProperties()
        }.onSuccess { props ->
            triggerPropertyAnalytics.trackerProvider.trackProperties(TrackerType.TRIGGER_COMMUNICATION, props)
        }.onFailure {
            AppLogger.logException(it)
        }
    }
}
