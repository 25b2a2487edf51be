/*
 * Holds remote configuration decoded by kotlinx.serialization: validation rules plus contract,
 * support chat and Android icon URLs under renamed JSON keys.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five properties are non-null with no defaults, so decoding fails if a key is missing.
 */
@Serializable
internal data class SmallConfigRemote(
    val validation: ValidationRemote,

    @SerialName("dolyameContract")
    val contractUrl: String,

    @SerialName("supportChat")
    val supportChatUrl: String,

    @SerialName("sdkMainIconsAndroid")
    val iconsUrl: String,

    @SerialName("sdkCardIconsAndroid")
    val cardIconsUrl: String,
)
