/*
 * Builds the parameters for a notification filter event. The required type is put under
 * filter_type at construction, and toString prints only the type.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.notification.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class NotificationFilterTrackable(
    val type: String
) : EventParams() {
    init {
        putIfNotEmpty(key = "filter_type", value = type)
    }

    override fun toString(): String {
        return "NotificationFilterTrackable(" +
                "type=$type" +
                ")"
    }
}
