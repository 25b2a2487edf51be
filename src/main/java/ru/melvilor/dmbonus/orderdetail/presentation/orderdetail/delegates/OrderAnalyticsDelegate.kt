/*
 * An order-detail delegate that adds no view data: buildViewData passes the order to
 * OrderDetailDelegate.OrderDefaults.onOrder and returns null. It holds the parent given to bind
 * and some view-tracking flags. It also reads the trigger-communications flag lazily through
 * TriggerCommunicationFlagProvider, which is given this delegate.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.TriggerOrdersListener
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate

class OrderAnalyticsDelegate(
    val feature: FeatureFlagManager,
    val apm: MonitoringApi,
    val purchaseAnalytics: OrderReporter,
    val triggerOrdersAnalytics: TriggerOrdersListener
) : OrderDetailDelegate {

    /**
     * Null until bind is called.
     */
    var parentView: OrderDetailActions? = null
    var isOrderViewTracked: Boolean = false

    /**
     * Set when the screen starts.
     */
    var isStarted: Boolean = false

    /**
     * Kotlin's lazy runs the provider only on the first access to value and caches the result, so
     * later changes to the flag are not seen here.
     */
    val isTriggerCommunicationsEnabled = lazy(TriggerCommunicationFlagProvider(this))

    var needTrackOrderView: Boolean = true

    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData? {
        OrderDetailDelegate.OrderDefaults.onOrder(order)
        // Null means this delegate produces no ViewData for the order.
        return null
    }

    override fun onShow() {}

    override fun onHide() {}

    /**
     * Keeps the parent for later callbacks; onShow and onHide do nothing.
     */
    override fun bind(parent: OrderDetailActions) {
        parentView = parent
    }
}
