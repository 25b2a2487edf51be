/*
 * Contract for the notification side of trigger communication: submitting forms, sending and
 * deleting notification events keyed by cancellation token and date, fetching content, handling
 * socket responses, and keeping not-sent events for later delivery. Stored events are read whole
 * or a page at a time filtered by type, then marked sent. Two shared flows carry bare signals, and
 * the socket, enabled and pending checks let callers test state before acting.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.model.triggercommunication.NotSentTriggerNotificationEventModel
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.model.triggercommunication.NotificationEventType
import ru.melvilor.dmbonus.model.triggercommunication.api.request.CancelNotificationRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.request.FormSubmitRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.request.NotificationEventRequest
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse
import kotlinx.coroutines.flow.MutableSharedFlow

interface TriggerNotificationRepository {

    suspend fun submitForm(formAnswerRequest: FormSubmitRequest)

    suspend fun sendNotificationEvent(cancellationToken: String, date: String)

    suspend fun sendEventWithToken(cancellationToken: String, date: String, response: String?, isRecommendation: Boolean)

    suspend fun deleteNotificationEvents(cancellationToken: String, date: String)

    suspend fun fetchNotificationContent(): NotificationContent?

    suspend fun removeNotification(cancellationToken: String, date: String)

    suspend fun handleSocketNotification(response: SocketNotificationResponse): Boolean

    /**
     * Emits Unit, so collectors learn only that something changed, not what changed.
     */
    fun getNotificationsFlow(): MutableSharedFlow<Unit>

    fun getEventsFlow(): MutableSharedFlow<Unit>

    fun isSocketConnected(): Boolean

    suspend fun saveNotSentEvent(response: NotSentTriggerNotificationEventModel)

    /**
     * Nullable; in the handlers shown, a null result makes them return without cancelling or
     * loading anything.
     */
    suspend fun loadNotSentEvents(): SocketNotificationResponse?

    suspend fun updateNotifications(events: List<NotificationEventRequest>)

    /**
     * Called before cancelling whenever a skip reason is present, both for fetched content and for
     * a loaded not-sent notification.
     */
    fun clearNotificationCache()

    fun resetNotifications()

    suspend fun getPendingEvents(): ArrayList<NotSentTriggerNotificationEventModel>

    /**
     * One page (limit events from offset) of the stored events of the given types.
     */
    suspend fun getEventsInRange(limit: Int, offset: Int, types: List<NotificationEventType>): ArrayList<NotSentTriggerNotificationEventModel>

    suspend fun markEventsSent(event: List<NotSentTriggerNotificationEventModel>)

    suspend fun saveEvents(events: List<CancelNotificationRequest>)

    fun hasPendingNotifications(): Boolean

    fun isEnabled(): Boolean
}
