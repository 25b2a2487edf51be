package ru.melvilor.dmbonus.notifications.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.notifications.data.NotificationRepository

/**
 * Holds a dispatcher and repository; declares no operations of its own.
 */
class GetNotificationsUseCase internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val repository: NotificationRepository
)
