package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

/** A placed order's price and code (first or repeat order events). */
data class TrackableOrderPrice(
    val orderPrice: Double,
    val orderId: String,
    val purchaseId: String,
) : EventParams() {
    init {
        putIfNotEmpty(orderPrice, "order_price", null)
        putIfNotEmpty(orderId, "order_id", null)
        putIfNotEmpty(purchaseId, "purchase_id", null)
    }
}
