/*
 * Bundles a notification id, a date-time string, a NotificationEventType and an additional-data
 * string, all four required.
 */
package ru.melvilor.dmbonus.model.triggercommunication

data class NotSentTriggerNotificationEventModel(
        val notificationId: String,
        val isoDateTime: String,
        val notificationEventType: NotificationEventType,
        val additionalData: String
)
