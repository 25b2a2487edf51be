/*
 * Packs a repeat purchase's revenue, order id and currency into af_-prefixed event parameters when
 * the object is constructed.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class AFPurchaseRepeatabilityTrackable(
    val revenue: Double,
    val orderId: String,
    val currency: String
) : EventParams() {

    init {
        putIfNotEmpty(revenue, "af_revenue", null)
        putIfNotEmpty(orderId, "af_order_id", null)
        // Currency is put only when it has non-whitespace text, so a blank currency never reaches
        // af_currency here.
        if (currency.isNotBlank()) putIfNotEmpty(currency, "af_currency", null)
    }
}
