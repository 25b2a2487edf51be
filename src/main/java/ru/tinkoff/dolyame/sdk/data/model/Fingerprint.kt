/*
 * Holds one immutable snapshot of device, screen, locale, location and network details that
 * kotlinx.serialization can encode and decode.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key, even for nullable ones, and default JSON
 * encoding writes nulls explicitly.
 */
@Serializable
data class Fingerprint(
    val appVersion: String,
    val clientLanguage: String,
    val clientTimezone: Int?,
    val latitude: Float?,
    val longitude: Float?,
    val mobileDeviceModel: String,
    val mobileDeviceOs: String,
    val mobileDeviceOsVersion: String,
    val mobilePhoneNumber: String?,
    val imei: String?,
    val screenDpi: Int,
    val screenHeight: Int,
    val screenWidth: Int,
    val userAgent: String,
    val mobileDeviceId: String,
    val tinkoffDeviceId: String,
    val connectionType: String,
    val debug: Int,
    val lockedDevice: Int,
)
