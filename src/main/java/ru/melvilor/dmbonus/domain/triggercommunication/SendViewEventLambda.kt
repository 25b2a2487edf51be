/*
 * Records a VIEW event for a trigger, stamped with the current time as an ISO UTC string, and
 * hands it to the manager's executeOrQueue along with a block that sends it.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import java.util.Date
import ru.melvilor.dmbonus.model.triggercommunication.NotificationEventType
import ru.melvilor.dmbonus.utils.time.DateUtils2

internal class SendViewEventLambda(
    private val manager: TriggerNotificationManager,
    private val triggerId: String
) {
    suspend operator fun invoke() {
        val currentDate = Date()
        // Formatted once, so the queued event and the send block carry the same timestamp.
        val date = DateUtils2.formatIsoUtc(currentDate)
        manager.executeOrQueue(
            notificationId = triggerId,
            notificationEventType = NotificationEventType.VIEW,
            isoDateTime = date,
            additionalData = null
        ) {
            manager.triggerNotificationsRepository.sendNotificationEvent(triggerId, date)
        }
    }
}
