/*
 * Holds device and app data passed to subscription calls, filling vendor, model and OS version
 * from android.os.Build when omitted.
 */
package ru.melvilor.dmbonus.domain.usersapi.subscriptions.model

import android.os.Build
import ru.melvilor.dmbonus.ext.toRuLower

data class CabinetDeviceInfoModel(val deviceId: String,
                                  val pushToken: String,
                                  val deviceVendor: String = Build.MANUFACTURER,
                                  val deviceModel: String = Build.MODEL,
                                  val mobileOs: String = "ANDROID".toRuLower(),
                                  val mobileOsVersion: String = Build.VERSION.SDK_INT.toString(),
                                  val appVersion: String)
