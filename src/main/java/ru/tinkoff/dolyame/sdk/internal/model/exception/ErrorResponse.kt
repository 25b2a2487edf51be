package ru.tinkoff.dolyame.sdk.internal.model.exception

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The error body of the SDK's API; isFinal says the session can't be restored. */
@Serializable
internal data class ErrorResponse(
    @SerialName("error_code")
    val errorCode: String,
    @SerialName("error_message")
    val errorMessage: String? = null,
    @SerialName("error_description")
    val errorDescription: String? = null,
    @SerialName("is_final")
    val isFinal: Boolean? = null,
)
