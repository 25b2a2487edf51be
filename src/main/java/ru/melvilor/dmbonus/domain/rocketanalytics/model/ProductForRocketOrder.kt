package ru.melvilor.dmbonus.domain.rocketanalytics.model

import java.math.BigDecimal

/**
 * One product line of a basket or order event: its numeric id, how many, and its price with
 * discount.
 */
data class ProductForRocketOrder(
    val id: String,
    val quantity: Int,
    val goodsPriceWithDiscount: BigDecimal?,
)
