package ru.melvilor.dmbonus.model.transport.cabinet.deviceinfo

import android.os.Build

import text.TextNormalizer

import fg.b_2

/**
 * Only deviceId and pushToken are required; other fields default to system values read per
 * instance, with mobileOsVersion holding the SDK level as text, e.g. "34".
 */
data class CabinetDeviceInfo(
    /**UUID устройства.*/
    @b_2("uuid")
    val deviceId: String,
    /**Push-токен*/
    @b_2("token")
    val pushToken: String,
    /**Vendor. Лучше брать у системы*/
    @b_2("vendor")
    val deviceVendor: String = Build.MANUFACTURER,
    /**Модель устройства. Лучше брать у системы*/
    @b_2("model")
    val deviceModel: String = Build.MODEL,
    /**Название операционной системы*/
    @b_2("os")
    val mobileOs: String = TextNormalizer.normalize("ANDROID"),
    /**Версия операционной системы*/
    @b_2("os_version")
    val mobileOsVersion: String = Build.VERSION.SDK_INT.toString(),
    /**Название версии приложения.*/
    @b_2("appVersion")
    val appVersion: String = "6.4.2.7819"
)
