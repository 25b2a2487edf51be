/*
 * Holds the reason strings, shipping tier, item ids and source for an unavailable-product event.
 * In init, each value goes to the inherited putIfNotEmpty under its snake_case key, with no nested
 * map.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.product.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class ProductUnavailableTrackable(
    val reasonSku: String?,
    val reasonOrder: String?,
    val shippingTier: String?,
    val itemsIds: String?,
    val from: String?
) : EventParams() {

    init {
        putIfNotEmpty(reasonSku, "reason_sku", null)
        putIfNotEmpty(reasonOrder, "reason_order", null)
        putIfNotEmpty(shippingTier, "shipping_tier", null)
        putIfNotEmpty(itemsIds, "items_ids", null)
        putIfNotEmpty(from, "from", null)
    }

}
