package ru.melvilor.dmbonus.utils

import androidx.core.app.NotificationManagerCompat

object AppUtils {
    /** Whether the user turned off the app's notifications in the system settings. */
    fun isBlocked(appState: NotificationManagerCompat): Boolean = !appState.areNotificationsEnabled()
}
