package ru.melvilor.dmbonus.utils.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class NotificationsChecker(private val context: Context) {

    /**
     * Reflects only the app-wide notification switch; per-channel settings are not consulted.
     */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The app-wide switch and, from API 26, [channelId]'s own setting; a channel not created yet counts as off. */
    fun isNotificationsEnabled(channelId: String): Boolean =
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat.from(context).getNotificationChannel(channelId)
                ?.let { it.importance != NotificationManager.IMPORTANCE_NONE && areNotificationsEnabled() } ?: false
        } else areNotificationsEnabled()
}
