/*
 * Handles a dismissed notification by clearing the shown notification and resetting the filter
 * delegate; the passed state is not used.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class NotificationDismissFunction(private val receiver: BaseGoodsListViewModel) : (NotificationItem.State) -> Unit {
    override fun invoke(state: NotificationItem.State) {
        receiver.notificationLiveData.value = null
        receiver.filterDelegate.reset()
    }
}
