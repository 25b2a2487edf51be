package ru.tinkoff.dolyame.sdk.internal.datasource.local.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The built-in config file (res/raw/config.json): the section titles and the limits. */
@Serializable
internal data class BuiltInConfigDto(
    val sections: Sections,
    val limitMin: Int,
    val limitMax: Int,
    val termDays: Int,
    val flags: List<String>
) {
    @Serializable
    data class Sections(val first: Section, val second: Section, val third: Section)

    @Serializable
    data class Section(val value: String)
}

/** Reads [BuiltInConfigDto] from its JSON. */
internal object ConfigSerializer : KSerializer<BuiltInConfigDto> by BuiltInConfigDto.serializer()
