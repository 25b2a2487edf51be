/*
 * Handles each socket response for NotificationFlow: the notifications repository reports whether
 * the notification is new, a repeated one is cancelled as already shown, and one success is always
 * passed downstream.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse
import ru.melvilor.dmbonus.utils.domain.Result2

internal class NotificationEmitter(
    private val convertedCollector: FlowCollector<Result2.Success<Unit>>,
    private val owner: TriggerNotificationCoordinator
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // The cast throws ClassCastException for any value that is not a
        // SocketNotificationResponse.
        val it = value as SocketNotificationResponse
        val notificationIsNew = owner.notificationsRepository.handleSocketNotification(it)
        if (!notificationIsNew) {
            owner.notificationEventsInteractor.cancelNotification(
                it.notificationId,
                it.cancellationToken,
                TriggerNotificationSkipReason.ALREADY_SHOWN_COMMUNICATION
            )
        }
        // Reached for new and repeated notifications alike, so downstream counts responses, not
        // new notifications.
        convertedCollector.emit(Result2.Success(Unit))
    }
}
