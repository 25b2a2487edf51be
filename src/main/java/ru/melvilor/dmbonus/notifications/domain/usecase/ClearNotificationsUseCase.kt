/*
 * Runs GetSortedNotificationsUseCase on the injected dispatcher, passing this instance so that use
 * case reads filter kinds through its repository field; nothing is deleted or cleared here.
 */
package ru.melvilor.dmbonus.notifications.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.notifications.data.NotificationRepository

class ClearNotificationsUseCase internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val repository: NotificationRepository
) {

    /** The stored notifications' filters, OtherFilter first (GetSortedNotificationsUseCase). */
    suspend operator fun invoke() = withContext(dispatcher) { GetSortedNotificationsUseCase(this@ClearNotificationsUseCase)() }
}
