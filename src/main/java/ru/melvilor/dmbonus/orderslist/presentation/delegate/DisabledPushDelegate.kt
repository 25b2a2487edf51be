package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushViewModel
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions

/**
 * Asks the page to refresh its subscription state once the disabled-push notice, having been
 * shown, becomes hidden.
 */
class DisabledPushDelegate(
    internal val notificationAboutDisabledPushDelegate: NotificationAboutDisabledPushViewModel,
) : BaseDelegate(), PaymentDelegate {

    /**
     * Set by the page's list build (true for a non-empty active list, false for an empty one);
     * the container hands it to both pages as their pushDismissed.
     */
    internal val mutableState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val state: StateFlow<Boolean?> = mutableState.asStateFlow()
    internal var pushDismissed = false
    internal var page: OrdersPageActions? = null

    override fun subscribe() {
        // The flag records that the notice was shown at least once and is never cleared. After
        // that, every update with the notice no longer due refreshes the page.
        notificationAboutDisabledPushDelegate.onNotificationsUpdated {
            if (notificationAboutDisabledPushDelegate.shouldShowNotification()) {
                pushDismissed = true
            }

            if (!notificationAboutDisabledPushDelegate.shouldShowNotification() && pushDismissed) {
                page?.loadCurrentPage()
            }
        }
    }

    override fun unsubscribe() = Unit

    override fun getChildren(): List<ScreenController> = listOf(notificationAboutDisabledPushDelegate)

    override fun attach(parent: OrdersPageActions) {
        this.page = parent
    }
}
