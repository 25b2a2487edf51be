/*
 * Reads notifications from the repository of a MarkNotificationsReadUseCase, passing params.limit
 * and then params.filter.
 */
package ru.melvilor.dmbonus.notifications.domain.usecase

import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationFilterParams

class ReplaceNotificationsLambda internal constructor(
    private val useCase: MarkNotificationsReadUseCase,
    private val params: NotificationFilterParams
) {

    suspend operator fun invoke() = useCase.repository.getNotifications(params.limit, params.filter)

}
