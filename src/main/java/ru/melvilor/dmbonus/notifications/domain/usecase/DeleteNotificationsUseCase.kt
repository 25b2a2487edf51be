/*
 * Hands the list and this instance to SyncNotificationsLambda, which writes through this
 * instance's repository. No dispatcher switch happens here, so the work runs on the caller's
 * coroutine context.
 */
package ru.melvilor.dmbonus.notifications.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationList
import ru.melvilor.dmbonus.notifications.data.NotificationRepository

class DeleteNotificationsUseCase internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val repository: NotificationRepository
) {

    /** Marks the given notifications viewed (all stored ones for [NotificationList.EMPTY]). */
    suspend operator fun invoke(filter: NotificationList) = SyncNotificationsLambda(filter, this)()
}
