/*
 * Turns one product of a placed order into purchase-event parameters. At construction, init passes
 * each of the sixteen fields to putIfNotEmpty under a fixed key, in declaration order.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

/** One product of a placed order as the purchase event reports it. */
data class TrackableOrderProduct(
    val id: String,
    val code: String?,
    val name: String?,
    val avail: Boolean,
    val priceWithoutDiscount: Double,
    val price: Double,
    val discount: Double,
    val promocode: String?,
    val itemsCount: Int,
    val rating: Float,
    val reviewCount: Int,
    val isPromotional: Boolean,
    val isPersonal: Boolean,
    val isDeepDiscount: Boolean,
    val skuId: String?,
    val vendorId: String?,
) : EventParams() {
    /**
     * Keys differ from the field names for id (item_id), code (item_code), name (item_name),
     * promocode (coupon) and itemsCount (quantity). The product's coupon key matches the order's,
     * so both report a promocode under the same name.
     */
    init {
        putIfNotEmpty(id, "item_id", null)
        putIfNotEmpty(code, "item_code", null)
        putIfNotEmpty(name, "item_name", null)
        putIfNotEmpty(avail, "avail", null)
        putIfNotEmpty(priceWithoutDiscount, "price_without_discount", null)
        putIfNotEmpty(price, "price", null)
        putIfNotEmpty(discount, "discount", null)
        putIfNotEmpty(promocode, "coupon", null)
        putIfNotEmpty(itemsCount, "quantity", null)
        // rating is a Float, unlike the Double prices, and is passed in as it is.
        putIfNotEmpty(rating, "rating", null)
        putIfNotEmpty(reviewCount, "review_count", null)
        putIfNotEmpty(isPromotional, "is_promotional", null)
        putIfNotEmpty(isPersonal, "is_personal", null)
        putIfNotEmpty(isDeepDiscount, "is_deep_discount", null)
        putIfNotEmpty(skuId, "sku_id", null)
        putIfNotEmpty(vendorId, "vendor_id", null)
    }
}
