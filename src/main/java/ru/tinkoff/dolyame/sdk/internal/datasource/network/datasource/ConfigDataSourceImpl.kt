/*
 * Loads a client's config over the network by fetching it through ConfigApi and converting it with
 * ConfigMapper into a ConfigBase wrapped in a Result. This source can only be read: saving throws.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource

import ru.tinkoff.dolyame.sdk.internal.data.datasource.ConfigDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.ConfigApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.mapper.ConfigMapper
import ru.tinkoff.dolyame.sdk.internal.model.ConfigBase
import kotlin.coroutines.cancellation.CancellationException

internal class ConfigDataSourceImpl(
    private val configApi: ConfigApi,
) : ConfigDataSource {

    /**
     * Any network or mapping failure becomes Result.failure. CancellationException is
     * rethrown so that cancellation propagates to the caller.
     */
    override suspend fun loadConfig(clientId: String): Result<ConfigBase> {
        return try {
            // Because the mapping runs inside the try, a ConfigMapper failure comes back as
            // Result.failure just like a network error.
            val configRemote = configApi.fetchConfig(clientId)
            val configBase = ConfigMapper.mapConfig(configRemote)

            Result.success(configBase)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    override suspend fun saveConfig(configBase: ConfigBase) {
        // error() throws IllegalStateException on every call.
        error("Can't save config to remote data source")
    }
}
