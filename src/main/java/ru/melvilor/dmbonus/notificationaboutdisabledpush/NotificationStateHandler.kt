/*
 * Responds to a notification item's state change by making sure system notifications can reach the
 * user, then launches a recheck of what to show. On Android 13 and later, a missing
 * POST_NOTIFICATIONS permission opens a runtime permission request. Otherwise, if app
 * notifications are off, it opens the system notification settings.
 */
package ru.melvilor.dmbonus.notificationaboutdisabledpush

import android.Manifest
import android.os.Build
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.requestpermission.api.RequestPermission
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionData
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class NotificationStateHandler(private val presenter: NotificationAboutDisabledPushViewModel): Function1<NotificationItem.State, Unit> {
    override fun invoke(notificationState: NotificationItem.State) {
        presenter.run {
            val isEnabledSystemNotifications = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The request is skipped while a navigation dialog is showing, so the code falls
                // back to the plain enabled check.
                if (!permissionsManager.hasPermission(Manifest.permission.POST_NOTIFICATIONS) && !navDialog.isShowing()) {
                    navRequestPermission.openRequestPermission(
                        RequestPermission(
                            permissions = listOf(
                                RequestPermissionData(
                                    permissions = listOf(Manifest.permission.POST_NOTIFICATIONS),
                                    backgroundColor = ru.melvilor.dmbonus.zoo.R.color.base_light4,
                                    backgroundImage = R.drawable.ic_art_allowpush_bg,
                                    systemBarColor = null
                                )
                            )
                        )
                    )
                    // The permission request is shown instead of the settings screen
                    true
                } else {
                    notificationManager.areNotificationsEnabled()
                }
            } else {
                notificationManager.areNotificationsEnabled()
            }
            // This is false only when notifications are off and no permission request was
            // launched, so the two screens never open together.
            if (!isEnabledSystemNotifications) {
                navExternal.openNotificationSettings()
            }
            // Launched without being awaited, so invoke returns before the recheck finishes,
            // whichever screen was opened.
            delegateScope.launch {
                checkAndShowNotification()
            }
        }
    }
}
