/*
 * Fetches a location for the user id and parses it as a map. It prefixes each key with "geo.",
 * stores the result as JSON under "location" and returns it. Any failure except cancellation gives
 * null.
 */
package ru.jalladex.sigma.data_providers

import com.google.gson.Gson
import ru.jalladex.sigma.ApiClient
import ru.jalladex.sigma.LocalStorage
import kotlin.coroutines.cancellation.CancellationException

internal class GeoDataProvider(
    override val storage: LocalStorage,
    private val network: ApiClient,
    private val gson: Gson
) : AbstractDataProvider<Map<String, String>>() {

    /**
     * The cast is unchecked, so values parsed from the response are never verified to be strings.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchGeoLocation(): Map<String, String>? {
        return runCatching {
            network.fetchLocation(userId)
                .let { gson.fromJson(it, Map::class.java) }
                .mapKeys { "geo.${it.key}" }
                .also {
                    storage.writeString(
                        "location",
                        storage.gson.toJson(it, Map::class.java),
                    )
                } as Map<String, String>
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }
}
