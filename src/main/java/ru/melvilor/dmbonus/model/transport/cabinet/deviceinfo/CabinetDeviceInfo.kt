package ru.melvilor.dmbonus.model.transport.cabinet.deviceinfo

import android.os.Build


import com.google.gson.annotations.SerializedName

/**
 * Only deviceId and pushToken are required; other fields default to system values read per
 * instance, with mobileOsVersion holding the SDK level as text, e.g. "34".
 */
data class CabinetDeviceInfo(
    /**UUID устройства.*/
    @SerializedName("uuid")
    val deviceId: String,
    /**Push-токен*/
    @SerializedName("token")
    val pushToken: String,
    /**Vendor. Лучше брать у системы*/
    @SerializedName("vendor")
    val deviceVendor: String = Build.MANUFACTURER,
    /**Модель устройства. Лучше брать у системы*/
    @SerializedName("model")
    val deviceModel: String = Build.MODEL,
    /**Название операционной системы*/
    @SerializedName("os")
    val mobileOs: String = "ANDROID".lowercase(),
    /**Версия операционной системы*/
    @SerializedName("os_version")
    val mobileOsVersion: String = Build.VERSION.SDK_INT.toString(),
    /**Название версии приложения.*/
    @SerializedName("appVersion")
    val appVersion: String = "6.4.2.7819"
)
