/*
 * Records that a trigger notification was closed: it stamps the current time once and hands a
 * CLOSE event, plus a request block that removes the notification, to the manager's
 * executeOrQueue.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.triggercommunication.NotificationEventType
import ru.melvilor.dmbonus.utils.time.DateUtils2

/**
 * @suppress
 */
class CloseNotificationEventLambda(val manager: TriggerNotificationManager, val notificationId: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // One timestamp is shared by the event and by the removal request, so both carry the same
        // close time.
        val date = DateUtils2.formatIsoUtc(Date())
        manager.executeOrQueue(
            notificationId = notificationId,
            notificationEventType = NotificationEventType.CLOSE,
            isoDateTime = date,
            additionalData = null,
            block = CloseNotificationEventRequestLambda(manager, notificationId, date)
        )
    }

    class CloseNotificationEventRequestLambda(val manager: TriggerNotificationManager, val notificationId: String, val date: String) : suspend () -> Unit {

        override suspend fun invoke() {
            manager.triggerNotificationsRepository.removeNotification(notificationId, date)
        }
    }
}
