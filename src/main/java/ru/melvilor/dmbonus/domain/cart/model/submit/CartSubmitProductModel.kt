/*
 * Pairs a skuId with a flag showing whether the catch-moment promotion applied.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

data class CartSubmitProductModel(
    val skuId: String,
    val isCatchMomentPromotionApplied: Boolean
)
