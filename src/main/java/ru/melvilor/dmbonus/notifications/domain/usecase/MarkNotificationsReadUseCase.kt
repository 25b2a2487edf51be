package ru.melvilor.dmbonus.notifications.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.notifications.data.NotificationRepository

/**
 * ReplaceNotificationsLambda reads notifications through this holder's internal repository.
 */
class MarkNotificationsReadUseCase internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val repository: NotificationRepository
)
