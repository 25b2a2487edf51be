/*
 * Maps one cart product's id, name, price, quantity, SKU and vendor to ti_-prefixed event
 * parameters at construction; only productId is non-nullable.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import java.math.BigDecimal

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class ViewCartProductTrackable constructor(
    val productId: String,
    val skuId: String?,
    val productName: String?,
    val quantity: Int?,
    val price: BigDecimal?,
    val vendorId: String?
) : EventParams() {

    init {
        putIfNotEmpty(productId, "ti_id", null)
        putIfNotEmpty(productName, "ti_name", null)
        // The BigDecimal price is converted to Double before it is stored; a null price stays null
        // through the safe call, so the put receives null.
        putIfNotEmpty(price?.toDouble(), "ti_price", null)
        putIfNotEmpty(quantity, "ti_quantity", null)
        putIfNotEmpty(skuId, "ti_skuId", null)
        putIfNotEmpty(vendorId, "ti_vendorId", null)
    }

}
