package ru.melvilor.dmbonus.analytics2.paramsources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty

class ParamsCollectLambda constructor(val source: ParamsUpdater) {
    /**
     * Runs the four sources concurrently in scope; the result keeps this order (app, Galvenor,
     * user, geo) whatever finishes first, and awaitAll fails if any one block fails.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<Map<UserProperty, Any?>> = mutableListOf(
        scope.async(block = { source.appParamsSource.getAppParams() }),
        scope.async(block = {
            val galvenorParamsSource = source.galvenorParamsSource
            val params: MutableMap<UserProperty, String> = LinkedHashMap()
            // Galvenor device id is only reported once it has been stored
            val deviceUuid = galvenorParamsSource.dmPreferences.sharedPreferences
                .getString("current_galvenor_device_uuid_key", null)
            if (deviceUuid != null) {
                // GALVENOR_ID is omitted while no device uuid is stored; the client type is always
                // added.
                params[UserProperty.GALVENOR_ID] = deviceUuid
            }
            params[UserProperty.GALVENOR_CLIENT_TYPE] = "ExampleAndroidProdStore"
            params
        }),
        scope.async(block = { source.userParamsSource.getUserParams() }),
        scope.async(block = { source.geoParamsSource.getGeoParams() }),
    ).awaitAll()
}
