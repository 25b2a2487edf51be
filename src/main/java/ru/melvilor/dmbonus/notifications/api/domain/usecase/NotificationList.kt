/*
 * Wraps a list of notification models.
 */
package ru.melvilor.dmbonus.notifications.api.domain.usecase

import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel

class NotificationList(val model: List<NotificationModel>) {
    companion object {
        /**
         * Shared empty instance, exposed to Java as a static field.
         */
        @JvmField
        val EMPTY = NotificationList(emptyList())
    }
}
