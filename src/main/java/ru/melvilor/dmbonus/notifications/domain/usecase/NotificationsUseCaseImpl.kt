package ru.melvilor.dmbonus.notifications.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationResults
import ru.melvilor.dmbonus.notifications.data.NotificationRepository

/**
 * Declares no members itself; SaveNotificationLambda writes through its internal repository.
 */
class NotificationsUseCaseImpl(
    internal val dispatcher: CoroutineDispatcher,
    internal val repository: NotificationRepository
) : NotificationResults
