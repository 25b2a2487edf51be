/*
 * Holds one product line: its requested and actual quantity, unit and total prices alongside their
 * old values, and rating data.
 */
package ru.melvilor.dmbonus.domain.successpage.model

import java.math.BigDecimal

data class RemainingProducts(
    val id: String,
    val code: String?,
    val skuId: String?,
    val parentId: String?,
    val title: String,
    val quantity: Int,
    val requestedQuantity: Int,
    val postponed: Boolean? = false,
    val imageUrl: String?,
    val price: BigDecimal,
    val oldPrice: BigDecimal,
    val totalPrice: BigDecimal,
    val oldTotalPrice: BigDecimal,
    val hasDiscount: Boolean,
    val analytics: Analytics,
) {
    /**
     * Carries the product's rating and review count as a nested value.
     */
    data class Analytics(
        val rating: Float,
        val reviewCount: Int,
    )
}
