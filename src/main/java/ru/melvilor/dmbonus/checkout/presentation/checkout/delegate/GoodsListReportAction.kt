/*
 * Acts as a no-argument callback that reports an item-list event for the checkout goods block
 * through the delegate's recommendations analytics.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.ItemListEvent

/**
 * Report analytics for "Goods list" block
 */
class GoodsListReportAction(
    /**
     * Checkout products delegate
     */
    val receiver: CheckoutProductsDelegate
) : () -> Unit {
    /**
     * Each call builds and sends a fresh event.
     */
    override fun invoke() {
        receiver.recommendationsAnalytics.reportEvent(
            ItemListEvent(Analytics.AnalyticsEventType.GoodsFromCheckout.itemListName, null, 30)
        )
    }
}
