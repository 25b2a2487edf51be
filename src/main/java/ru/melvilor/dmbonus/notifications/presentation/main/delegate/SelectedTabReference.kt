package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel

/**
 * The tab selection NotificationActionHandler passes a clicked filter to
 * (NotificationTabsViewModel::onSelectedTab).
 */
fun interface SelectedTabReference {
    fun invoke(filter: NotificationModel.NotificationFilter)
}
