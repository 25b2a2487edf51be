/*
 * Groups an Int limit with a list of notification filters.
 */
package ru.melvilor.dmbonus.notifications.api.domain.usecase

import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel

class NotificationFilterParams(
    val limit: Int,
    val filter: List<NotificationModel.NotificationFilter>
)
