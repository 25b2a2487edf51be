/*
 * Gson request body describing the device. The OS defaults to the constant ANDROID, while model
 * and vendor default to the running device's Build values, read each time an instance is
 * constructed.
 */
package ru.melvilor.dmbonus.model.deviceinfo

import android.os.Build

import com.google.gson.annotations.SerializedName

data class DeviceInfoRequest(
    @SerializedName("appVersion")
    val appVersion: String,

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
    val deviceVendor: String = Build.MANUFACTURER,
)
