/*
 * Holds pickup-point delivery terms: cost, overCost, days, a threshold amount and a deadline kept
 * as text.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartPointOfServiceDeliveryModel(
    val cost: BigDecimal,
    val overCost: BigDecimal,
    val days: Int,
    val threshold: BigDecimal,
    val deadline: String
)
