package ru.tinkoff.dolyame.sdk.internal.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device fingerprint the SSO token requests carry (DeviceInfoRepositoryImpl), under the wire
 * keys of the SDK's fingerprint (sdk.data.model.Fingerprint).
 */
@Serializable
internal data class DeviceInfo(
    val appVersion: String?,
    @SerialName("clientLanguage") val locationCountryCode: String,
    @SerialName("clientTimezone") val avgTimestamp: Int,
    @SerialName("latitude") val lastLatitude: Float?,
    @SerialName("longitude") val lastLongitude: Float?,
    @SerialName("mobileDeviceModel") val model: String,
    @SerialName("screenDpi") val dpi: Int,
    @SerialName("screenHeight") val maxSizeX: Int,
    @SerialName("screenWidth") val maxSizeY: Int,
    val userAgent: String,
    @SerialName("mobileDeviceId") val idParts: String,
    @SerialName("tinkoffDeviceId") val accountIds: String,
    val connectionType: String,
    @SerialName("debug") val runningOnEmulator: Int,
    @SerialName("lockedDevice") val isProtected: Int,
)

/** Writes [DeviceInfo] as its JSON. */
internal object UserAgentFormat : KSerializer<DeviceInfo> by DeviceInfo.serializer()
