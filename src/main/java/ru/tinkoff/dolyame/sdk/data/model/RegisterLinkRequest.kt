/*
 * Serializable request body with a code challenge, phone, client and device ids and client
 * version, whose SerialName annotations give snake_case wire names.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The vendor property has a default, so callers may omit it; whether a format writes it depends on
 * its default-encoding setting.
 */
@Serializable
internal data class RegisterLinkRequest(
    @SerialName("code_challenge")
    val codeChallenge: String,
    val phone: String,
    @SerialName("client_id")
    val clientId: String,
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("client_version")
    val clientVersion: String,
    val vendor: String = "bnpl_sdk_android",
)
