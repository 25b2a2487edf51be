package ru.melvilor.dmbonus.network.users.model.subscription

import android.os.Build
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.ext.toRuLower

/**
 * Defaults read Build values only when this is built in Kotlin code. Gson skips the constructor
 * when parsing, so absent fields stay null despite non-null types.
 */
class CabinetDeviceInfoResponse (
    /**
     * Device ID
     */
    @SerializedName("uuid")
    val deviceId: String,

    /**
     * Push token
     */
    @SerializedName("token")
    val pushToken: String,

    /**
     * Device vendor
     */
    @SerializedName("vendor")
    val deviceVendor: String = Build.MANUFACTURER,

    /**
     * Device model
     */
    @SerializedName("model")
    val deviceModel: String = Build.MODEL,

    /**
     * Mobile OS name in lower case
     */
    @SerializedName("os")
    val mobileOs: String = "ANDROID".toRuLower(),

    /**
     * Mobile OS version, the SDK level by default
     */
    @SerializedName("os_version")
    val mobileOsVersion: String = Build.VERSION.SDK_INT.toString(),

    /**
     * App version
     */
    @SerializedName("appVersion")
    val appVersion: String,
)
