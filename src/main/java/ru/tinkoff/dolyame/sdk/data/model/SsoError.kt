/*
 * Decodes an SSO error response with kotlinx.serialization, mapping its snake_case JSON keys onto
 * camelCase properties.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only error must be a non-null string; every other property is nullable, so a JSON null decodes
 * to null.
 */
@Serializable
internal data class SsoError(
    val error: String,
    @SerialName("error_message")
    val errorMessage: String?,
    @SerialName("error_description")
    val errorDescription: String?,
    @SerialName("error_uri")
    val errorUri: String?,
    @SerialName("need_new_auth")
    val needNewAuth: Boolean?,
    @SerialName("attempts_left")
    val attemptsLeft: Int?
)
