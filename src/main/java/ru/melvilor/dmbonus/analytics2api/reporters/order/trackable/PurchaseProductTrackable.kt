/*
 * Turns one purchased product into analytics parameters. At construction, the init block passes
 * each property to the inherited putIfNotEmpty under a ti_ key, with money values clamped and
 * flags turned into numbers. PurchaseTrackable nests these params in its product_params list.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class PurchaseProductTrackable(
    val id: String? = null,
    val sku: String? = null,
    val name: String? = null,
    val option: String? = null,
    val price: Double? = null,
    val finalPrice: Double? = null,
    val discount: Double? = null,
    val coupon: String? = null,
    val quantity: Int? = null,
    val rating: Float? = null,
    val reviewsCount: Int? = null,
    val isFromTrigger: Boolean = false,
    val isPersonalPrice: Boolean = false,
    val isLoviMoment: Boolean = false,
    val skuId: String? = null,
    val vendorId: String? = null
) : EventParams()  {
    init {
        putIfNotEmpty(id, "ti_id")
        putIfNotEmpty(sku, "ti_sku")
        putIfNotEmpty(name, "ti_name")
        // coerceAtLeast clamps negatives to zero, so -5.0 is sent as 0.0, while a null price stays
        // null through the safe call.
        putIfNotEmpty(price?.coerceAtLeast(0.0), "ti_price")
        putIfNotEmpty(finalPrice?.coerceAtLeast(0.0), "ti_final_price")
        putIfNotEmpty(discount?.coerceAtLeast(0.0), "ti_discount")
        putIfNotEmpty(coupon, "ti_coupon")
        putIfNotEmpty(quantity, "ti_quantity")
        putIfNotEmpty(rating, "ti_rating")
        putIfNotEmpty(reviewsCount, "ti_reviews")
        putIfNotEmpty(option, "ti_option")
        // Each flag is passed as 1 or 0 and never as null, so false still reaches putIfNotEmpty as
        // 0.
        putIfNotEmpty(if(isFromTrigger) 1 else 0, "ti_is_from_trigger")
        putIfNotEmpty(if(isPersonalPrice) 1 else 0, "ti_is_personal_price")
        putIfNotEmpty(if(isLoviMoment) 1 else 0, "ti_is_lovi_moment")
        putIfNotEmpty(skuId, "ti_skuId")
        putIfNotEmpty(vendorId, "ti_vendorId")
    }
}
