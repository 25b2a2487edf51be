/*
 * Builds the parameters for a notification event from five required values, putting each under a
 * fixed key at construction.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.notification.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class NotificationTrackable(
    val userId: String,
    val name: String,
    val type: String,
    val date: String,
    val isNew: Boolean
) : EventParams() {

    init {
        putIfNotEmpty(key = "user_lk_id", value = userId)
        putIfNotEmpty(key = "notification_name", value = name)
        putIfNotEmpty(key = "type", value = type)
        putIfNotEmpty(key = "notification_datetime", value = date)
        // isNew is sent as a number, not a Boolean: true becomes 1 and false becomes 0.
        putIfNotEmpty(key = "is_new", value = if (isNew) 1 else 0)
    }
}
