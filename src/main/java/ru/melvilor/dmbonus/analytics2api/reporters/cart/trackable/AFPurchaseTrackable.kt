/*
 * Packs a purchase's order id, revenue, region, city and currency into af_-prefixed event
 * parameters during construction, in that order.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class AFPurchaseTrackable(
    val revenue: Double,
    val orderId: String,
    val city: String,
    val region: String,
    val currency: String
) : EventParams() {

    init {
        putIfNotEmpty(orderId, "af_order_id", null)
        putIfNotEmpty(revenue, "af_revenue", null)
        putIfNotEmpty(region, "af_region", null)
        putIfNotEmpty(city, "af_city", null)
        // A blank or whitespace-only currency skips the put entirely, so af_currency is not
        // written for it.
        if (currency.isNotBlank()) putIfNotEmpty(currency, "af_currency", null)
    }

}
