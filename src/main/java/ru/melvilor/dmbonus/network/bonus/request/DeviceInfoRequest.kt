/*
 * Device and app details sent as a request body; callers must supply both device UUIDs and the
 * push token, while every other field has a default.
 */
package ru.melvilor.dmbonus.network.bonus.request

import android.os.Build

import com.google.gson.annotations.SerializedName

data class DeviceInfoRequest(
    @SerializedName("appVersion")
    val appVersion: String = "6.4.2.7819",

    @SerializedName("deviceUUID")
    val deviceUuid: String,

    @SerializedName("oldDeviceUUID")
    val oldDeviceUuid: String,

    @SerializedName("pushToken")
    val pushToken: String,

    @SerializedName("mobileOs")
    val mobileOs: String = "ANDROID",

    @SerializedName("model")
    val deviceModel: String = Build.MODEL,

    @SerializedName("vendor")
    val deviceVendor: String = Build.MANUFACTURER
)
