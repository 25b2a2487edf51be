/*
 * Builds a config from the JSON bundled as the raw resource config. loadConfig decodes it with
 * ConfigSerializer and maps it to a NoPartnersFlow, taking the three sections in order as the old,
 * new and personal account sections and leaving partner products empty. This built-in source is
 * read-only, so saveConfig always throws.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource

import android.content.res.Resources
import kotlinx.serialization.json.Json
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.data.datasource.ConfigDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.local.model.ConfigSerializer
import ru.tinkoff.dolyame.sdk.internal.model.ConfigBase
import ru.tinkoff.dolyame.sdk.internal.model.NoPartnersFlow

/**
 * Implementation of [ConfigDataSource] based on raw resources.
 */
internal class RawResourceConfigDataSource(
    private val resources: Resources,
    private val json: Json
) : ConfigDataSource {

    override suspend fun loadConfig(authToken: String): Result<ConfigBase> {
        val inputStream = resources.openRawResource(R.raw.config)
        // use closes the reader and the underlying stream even if reading fails; read or decode
        // errors are thrown as exceptions rather than returned as a failed Result.
        val configText = inputStream.bufferedReader().use { it.readText() }
        val configDto = json.decodeFromString(ConfigSerializer, configText)
        val sections =  configDto.sections

        return Result.success(
            NoPartnersFlow(
                oldSection = sections.first.value,
                newSection = sections.second.value,
                personalAccountSection = sections.third.value,
                minLimit = configDto.limitMin,
                maxLimit = configDto.limitMax,
                termDays = configDto.termDays,
                flags = configDto.flags,
                partnerProductsIds = emptySet()
            )
        )
    }

    override suspend fun saveConfig(config: ConfigBase) {
        throw IllegalStateException("Can't save config to built in data source")
    }

}
