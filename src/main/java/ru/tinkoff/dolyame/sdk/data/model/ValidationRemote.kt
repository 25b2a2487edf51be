/*
 * Holds decoded validation rules: one Regexp each for phone (JSON key russianPhoneNumber), name
 * and email.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ValidationRemote(
    @SerialName("russianPhoneNumber")
    val phoneNumber: Regexp,
    val name: Regexp,
    val email: Regexp
)
