/*
 * Fetches notification content through the coordinator and decides its fate: no content gives
 * null, a skip reason clears the cache, cancels that notification and gives null, and otherwise
 * the content is returned.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent

internal class NotificationContentLambda(
    private val manager: TriggerNotificationCoordinator,
    private val cancelReason: TriggerNotificationSkipReason?
) {
    suspend operator fun invoke(): NotificationContent? {
        val response = manager.notificationsRepository.fetchNotificationContent()
        if (response == null) return null

        if (cancelReason != null) {
            manager.notificationsRepository.clearNotificationCache()
            manager.notificationEventsInteractor.cancelNotification(
                response.id,
                response.cancellationToken,
                cancelReason
            )
            return null
        }
        // Only reached when no skip reason was given, so content that is cancelled is never marked
        // shown.
        manager.markPromotionShown(response)
        return response
    }
}
