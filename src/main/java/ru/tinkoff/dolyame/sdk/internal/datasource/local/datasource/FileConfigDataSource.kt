/*
 * Keeps the config as JSON in config.json under the app's files directory. loadConfig decodes the
 * whole file into a ConfigBase and wraps any failure, such as a missing or malformed file, in a
 * failed Result. saveConfig overwrites the file and logs a failure instead of throwing.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource

import android.content.Context
import java.io.File
import kotlinx.serialization.json.Json
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.data.datasource.ConfigDataSource
import ru.tinkoff.dolyame.sdk.internal.model.ConfigBase

/**
 * Implementation of [ConfigDataSource] based on files.
 */
internal class FileConfigDataSource(
    context: Context,
    private val json: Json,
    private val logger: Logger
) : ConfigDataSource {

    private val configFile = File(context.filesDir, "config.json")

    override suspend fun loadConfig(authToken: String): Result<ConfigBase> =
        runCatching { json.decodeFromString(ConfigBase.serializer(), configFile.readText()) }

    override suspend fun saveConfig(config: ConfigBase) {
        try {
            configFile.writeText(json.encodeToString(ConfigBase.serializer(), config))
        } catch (e: Exception) {
            logger.error(logTag = "config", message = "Couldn't save config", t = e)
        }
    }

}
