/*
 * Acts as a plain function from a skip reason to Unit: each invocation cancels the notification
 * named by the captured socket response's id and cancellation token, passing the reason to the
 * coordinator's events interactor.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse

internal class CancelReasonHandler(
    private val manager: TriggerNotificationCoordinator,
    private val socketResponse: SocketNotificationResponse
) : (TriggerNotificationSkipReason) -> Unit {
    override fun invoke(cancelReason: TriggerNotificationSkipReason) {
        manager.notificationEventsInteractor.cancelNotification(
            socketResponse.notificationId,
            socketResponse.cancellationToken,
            cancelReason
        )
    }
}
