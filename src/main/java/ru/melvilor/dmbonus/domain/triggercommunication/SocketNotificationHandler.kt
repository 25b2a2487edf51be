/*
 * Loads a stored not-sent socket notification and settles it: nothing happens if none is returned;
 * with a skip reason the notification cache and notifications are reset and the notification
 * cancelled; otherwise the coordinator handles the response, and content is loaded only when that
 * returns true.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

internal class SocketNotificationHandler(
    private val manager: TriggerNotificationCoordinator,
    private val cancelReason: TriggerNotificationSkipReason?,
    private val isRecommendation: Boolean
) {
    suspend operator fun invoke() {
        val response = manager.notificationsRepository.loadNotSentEvents()
        if (response == null) return

        if (cancelReason != null) {
            manager.notificationsRepository.clearNotificationCache()
            manager.notificationsRepository.resetNotifications()
            manager.notificationEventsInteractor.cancelNotification(
                response.notificationId,
                response.cancellationToken,
                cancelReason
            )
        } else if (manager.handleSocketResponse(response, isRecommendation)) {
            manager.loadNotificationContent(response)
        }
    }
}
