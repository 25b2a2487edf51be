/*
 * Carries the fields sent to register a link as a kotlinx.serialization class, with multi-word
 * properties mapped to snake_case keys.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may omit vendor, which then takes a fixed SDK identifier.
 */
@Serializable
data class RegisterLinkRequest(
    @SerialName("code_challenge") val codeChallenge: String,
    val phone: String,
    @SerialName("client_id") val clientId: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("client_version") val clientVersion: String,
    val vendor: String = "bnpl_sdk_android"
)
