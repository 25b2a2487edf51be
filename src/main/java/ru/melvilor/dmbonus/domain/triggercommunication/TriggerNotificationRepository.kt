package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.model.triggercommunication.NotSentTriggerNotificationEventModel
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.model.triggercommunication.api.request.FormSubmitRequest
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Network and storage calls suspend; the flow getters, socket state, cache resets and
 * pending-event bookkeeping are synchronous.
 */
interface TriggerNotificationRepository {

    suspend fun submitForm(formAnswerRequest: FormSubmitRequest)

    suspend fun sendNotificationEvent(cancellationToken: String, date: String)

    /**
     * response may be null; isRecommendation is sent along with the token.
     */
    suspend fun sendEventWithToken(cancellationToken: String, date: String, response: String?, isRecommendation: Boolean)

    suspend fun deleteNotificationEvents(cancellationToken: String, date: String)

    suspend fun fetchNotificationContent(): NotificationContent?

    suspend fun removeNotification(cancellationToken: String, date: String)

    suspend fun handleSocketNotification(response: SocketNotificationResponse): SocketNotificationResponse?

    fun getNotificationsFlow(): MutableSharedFlow<*>

    fun getEventsFlow(): MutableSharedFlow<*>

    fun isSocketConnected(): Boolean

    /**
     * Saves one event that was not sent; loadNotSentEvents returns at most one as a response.
     */
    fun saveNotSentEvent(response: NotSentTriggerNotificationEventModel)

    suspend fun loadNotSentEvents(): SocketNotificationResponse?

    suspend fun updateNotifications(events: List<SocketNotificationResponse?>)

    fun clearNotificationCache()

    fun resetNotifications()

    fun getPendingEvents(): ArrayList<SocketNotificationResponse?>

    /**
     * start and end index into the given events list; its elements, like every event list here,
     * may be null.
     */
    fun getEventsInRange(start: Int, end: Int, events: List<SocketNotificationResponse?>): ArrayList<SocketNotificationResponse?>

    fun markEventsSent(event: List<SocketNotificationResponse?>)

    suspend fun saveEvents(events: List<SocketNotificationResponse?>)

    fun hasPendingNotifications(): Boolean

    fun isEnabled(): Boolean
}
