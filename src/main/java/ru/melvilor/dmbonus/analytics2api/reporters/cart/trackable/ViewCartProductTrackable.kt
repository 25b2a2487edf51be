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
        mp(productId, "ti_id", null)
        mp(productName, "ti_name", null)
        // The BigDecimal is converted to Double, so 199.99 loses exactness. A null price stays
        // null through the safe call.
        mp(price?.toDouble(), "ti_price", null)
        mp(quantity, "ti_quantity", null)
        mp(skuId, "ti_skuId", null)
        mp(vendorId, "ti_vendorId", null)
    }

}
