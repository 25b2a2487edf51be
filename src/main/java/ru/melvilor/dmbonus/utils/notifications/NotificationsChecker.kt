package ru.melvilor.dmbonus.utils.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationsChecker(private val context: Context) {

    /**
     * Reflects only the app-wide notification switch; per-channel settings are not consulted.
     */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
