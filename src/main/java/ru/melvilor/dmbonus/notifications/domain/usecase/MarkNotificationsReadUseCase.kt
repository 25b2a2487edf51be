/*
 * Runs ReplaceNotificationsLambda on the injected dispatcher with these params. The lambda only
 * reads notifications from this instance's repository, limited by params.limit and params.filter,
 * so nothing is marked read here.
 */
package ru.melvilor.dmbonus.notifications.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationFilterParams
import ru.melvilor.dmbonus.notifications.data.NotificationRepository

class MarkNotificationsReadUseCase internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val repository: NotificationRepository
) {

    /** The stored notifications of the given filters, at most params.limit (ReplaceNotificationsLambda). */
    suspend operator fun invoke(params: NotificationFilterParams) =
        withContext(dispatcher) { ReplaceNotificationsLambda(this@MarkNotificationsReadUseCase, params)() }
}
