/*
 * Ties the trigger-communication controller and its bottom-sheet presenter to the orders page and
 * returns both as children. applyVisibility turns a page flag into an access result for the
 * controller, but only when the feature flag is on and isScreenVisible is true. The host binding
 * in subscribe and unsubscribe happens only while the parent page reports isLoading.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter

class TriggerCommunicationDelegate(
    internal val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    internal val triggerDisplayLogicDelegate: TriggerController,
    private val feature: FeatureFlagManager,
) : BaseDelegate(), PaymentDelegate {

    private var parentPage: OrdersPageActions? = null
    /**
     * Computed on first use without synchronization, so it must only be read from one thread.
     */
    private val displayLogicEnabled: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) {
        feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)
    }
    private var triggerState: AccessResult = AccessResult.Unknown
    internal var isScreenVisible = false
    internal var isEmptyState: Boolean = true

    override fun subscribe() {
        if (parentPage?.isLoading() == true) {
            triggerDisplayLogicDelegate.bindHost(triggerBottomSheetDelegate)
        }
    }

    override fun unsubscribe() {
        if (parentPage?.isLoading() == true) {
            triggerDisplayLogicDelegate.bindHost(null)
        }
    }

    override fun getChildren(): List<ScreenController> = listOf(triggerBottomSheetDelegate, triggerDisplayLogicDelegate)

    override fun attach(parent: OrdersPageActions) {
        parentPage = parent
    }

    fun applyVisibility(shouldShow: Boolean) {
        this.isEmptyState = shouldShow
        if (displayLogicEnabled.value && isScreenVisible) {
            // true becomes Allowed and false becomes a new NotAllowed; the flag is still saved in
            // isEmptyState when nothing is sent.
            val result = if (shouldShow) AccessResult.Allowed else AccessResult.NotAllowed()
            triggerState = result
            triggerDisplayLogicDelegate.handleAccessResult(result)
        }
    }
}
