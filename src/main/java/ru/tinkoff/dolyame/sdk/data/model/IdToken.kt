/*
 * Deserializes a JSON object, mapping its "sub" key to ssoId.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class IdToken(
    @SerialName("sub") val ssoId: String,
)
