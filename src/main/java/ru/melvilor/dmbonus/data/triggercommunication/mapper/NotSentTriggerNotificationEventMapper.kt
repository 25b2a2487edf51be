/*
 * Turns a stored not-sent trigger notification event entity into its model. The id, timestamp and
 * extra data are copied unchanged, and the stored type code is matched to a NotificationEventType,
 * with CLOSE used when no code matches.
 */
package ru.melvilor.dmbonus.data.triggercommunication.mapper

import ru.melvilor.dmbonus.db.entity.triggercommunication.NotSentTriggerNotificationEventEntity
import ru.melvilor.dmbonus.model.triggercommunication.NotSentTriggerNotificationEventModel
import ru.melvilor.dmbonus.model.triggercommunication.NotificationEventType

internal object NotSentTriggerNotificationEventMapper {
    internal fun toModel(input: NotSentTriggerNotificationEventEntity) = NotSentTriggerNotificationEventModel(
        notificationId = input.notificationId,
        isoDateTime = input.isoDateTime,
        notificationEventType = NotificationEventType.values().find { it.code == input.notificationEventType } ?: NotificationEventType.CLOSE,
        additionalData = input.additionalData
    )
}
