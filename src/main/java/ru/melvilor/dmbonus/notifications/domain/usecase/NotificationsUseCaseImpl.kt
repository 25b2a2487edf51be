/*
 * Implements NotificationResults by saving one loaded notification. The call moves onto the
 * injected dispatcher, then SaveNotificationLambda writes through this instance's repository.
 */
package ru.melvilor.dmbonus.notifications.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationResults
import ru.melvilor.dmbonus.notifications.data.NotificationRepository

/**
 * Saves a notification through SaveNotificationLambda, which writes through its internal repository.
 */
class NotificationsUseCaseImpl(
    internal val dispatcher: CoroutineDispatcher,
    internal val repository: NotificationRepository
) : NotificationResults {

    /**
     * Returns Unit once saveNotification finishes; only notification.model reaches the repository.
     */
    override suspend fun invoke(notification: NotificationResults.LoadedModel) =
        withContext(dispatcher) { SaveNotificationLambda(this@NotificationsUseCaseImpl, notification)() }
}
