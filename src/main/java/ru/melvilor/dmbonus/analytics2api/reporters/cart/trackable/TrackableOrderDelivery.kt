/*
 * Fills the event parameters in init with one putIfNotEmpty call per field, each under its
 * snake_case key, so every construction, copy() included, sets them from that instance's own
 * values.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

/** A placed order's price, code and delivery city and region. */
data class TrackableOrderDelivery(
    val orderPrice: Double,
    val orderId: String,
    val city: String,
    val region: String,
    val purchaseId: String,
) : EventParams() {
    init {
        putIfNotEmpty(orderPrice, "order_price", null)
        putIfNotEmpty(orderId, "order_id", null)
        putIfNotEmpty(city, "city", null)
        putIfNotEmpty(region, "region", null)
        putIfNotEmpty(purchaseId, "purchase_id", null)
    }
}
