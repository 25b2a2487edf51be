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
    private val notificationAboutDisabledPushDelegate: NotificationAboutDisabledPushViewModel,
) : BaseDelegate(), PaymentDelegate {

    /**
     * Always holds null.
     */
    internal val mutableState: MutableStateFlow<Nothing?> = MutableStateFlow(null)
    val state: StateFlow<Nothing?> = mutableState.asStateFlow()
    internal var pushDismissed = false
    private var page: OrdersPageActions? = null

    override fun subscribe() {
        // The flag records that the notice was shown at least once and is never cleared. After
        // that, every update with show false refreshes the page. A null state matches neither
        // branch.
        notificationAboutDisabledPushDelegate.onNotificationsUpdated {
            if (notificationAboutDisabledPushDelegate.getState()?.show == true) {
                pushDismissed = true
            }

            if (notificationAboutDisabledPushDelegate.getState()?.show == false && pushDismissed) {
                page?.onSubscribeUpdated()
            }
        }
    }

    override fun unsubscribe() = Unit

    override fun getChildren(): List<ScreenController> = listOf(notificationAboutDisabledPushDelegate)

    override fun attach(parent: OrdersPageActions) {
        this.page = parent
    }
}
