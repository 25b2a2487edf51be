/*
 * Holds a product's cross, total and discount amounts as BigDecimal, plus an integer discount
 * percent and a personal-price flag.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartProductPricesModel(
    val cross: BigDecimal,
    val total: BigDecimal,
    val discount: BigDecimal,
    val discountPercent: Int,
    val isPersonalPriceApplied: Boolean
)
