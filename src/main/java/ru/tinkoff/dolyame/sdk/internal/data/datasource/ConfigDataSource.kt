package ru.tinkoff.dolyame.sdk.internal.data.datasource

import ru.tinkoff.dolyame.sdk.internal.model.ConfigBase

/** A source of the SDK config (server, saved file, built-in resource), keyed by the partner id. */
internal interface ConfigDataSource {
    suspend fun loadConfig(authToken: String): Result<ConfigBase>

    suspend fun saveConfig(config: ConfigBase)
}
