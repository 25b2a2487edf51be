/*
 * Handles a notification state by choosing between plain prolongation and a coroutine that checks
 * next-day in-store pickup. The check runs only for a group order with a storage date and with the
 * flag on.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class InstorePickupInvoker(
    val order: Order,
    val presenter: GroupProlongationDelegate,
    val orderGuid: String
) : (NotificationItem.State) -> Unit {
    override fun invoke(state: NotificationItem.State) {
        // Only group orders yield a pair here, and either part of it can still be null.
        val (key, value) = if (order.isGroupOrder) {
            order.groupGuid to order.prolongation?.instoreStorageDate
        } else {
            null to null
        }
        // A missing group guid, a missing storage date or a disabled flag each falls back to
        // prolongate with false.
        if (key == null || value == null || !presenter.feature.isEnabled(FeatureFlag.PickupInstoreInOneDay)) {
            presenter.prolongate(orderGuid, false)
        } else {
            // Progress is set before the parent refresh and the launch, so the refresh already
            // sees inProgress as true.
            presenter.inProgress = true
            presenter.parent?.refresh()
            presenter.delegateScope.launch { ProlongationCheckCoroutine(presenter, key, orderGuid, value).run() }
        }
    }
}
