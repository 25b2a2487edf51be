package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Вспомогательный класс для подписки и получения интента значения заряда батареи с "липким" событием
 */
internal class BatteryStatus(context: Context) {
    /**
     * "Липкое" событие заряда батареи
     */
    val batteryIntent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
}
