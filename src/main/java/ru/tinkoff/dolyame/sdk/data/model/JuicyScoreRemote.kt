/*
 * Holds five strings serialized under JSON keys set by SerialName, not by property names.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * For example, token is written as session_id.
 */
@Serializable
internal data class JuicyScoreRemote(
    @SerialName("session_id") val token: String,
    @SerialName("useragent") val userAgent: String,
    @SerialName("time_local") val timeLocal: String,
    @SerialName("time_zone") val timeZone: String,
    @SerialName("deviceid") val deviceId: String,
)
