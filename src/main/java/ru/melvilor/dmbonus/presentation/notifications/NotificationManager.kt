/*
 * Declares the operations for checking whether notifications are enabled, per channel or overall,
 * and for showing, saving and cancelling push notifications.
 */
package ru.melvilor.dmbonus.presentation.notifications

import ru.melvilor.dmbonus.model.push.PushMessage

interface NotificationManager {

    fun isNotificationsEnabled(channelId: String): Boolean

    fun areAllNotificationsEnabled(): Boolean

    fun showNotification(pushMessage: PushMessage, isWebim: Boolean = false)

    fun savePushMessage(pushMessage: PushMessage)

    fun cancelNotification(id: Int)
}
