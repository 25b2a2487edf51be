/*
 * Immutable box pricing: items per box, unit price, Float discount percent.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartBoxModel(
    val countInOneBox: Int,
    val pricePerItem: BigDecimal,
    val discountPercent: Float
)
