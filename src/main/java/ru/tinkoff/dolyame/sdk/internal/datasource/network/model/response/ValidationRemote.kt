/*
 * Decodes server-supplied Regexp values for phone, name and email with kotlinx.serialization.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The phone value is read from the JSON key russianPhoneNumber, not phoneNumber.
 */
@Serializable
internal data class ValidationRemote(
    @SerialName("russianPhoneNumber")
    val phoneNumber: Regexp,
    val name: Regexp,
    val email: Regexp
)
