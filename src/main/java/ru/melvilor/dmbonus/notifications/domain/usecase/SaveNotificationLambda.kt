/*
 * Persists only the model inside a LoadedModel through the repository of the
 * NotificationsUseCaseImpl it is built with.
 */
package ru.melvilor.dmbonus.notifications.domain.usecase

import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationResults

class SaveNotificationLambda internal constructor(
    private val useCase: NotificationsUseCaseImpl,
    private val notification: NotificationResults.LoadedModel
) {

    suspend operator fun invoke() {
        useCase.repository.saveNotification(notification.model)
    }

}
