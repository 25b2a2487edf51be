/*
 * Immutable snapshot of a cart's bonus state: BigDecimal amounts, two flags and a free-form status
 * string.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartBonusModel(
    val cardType: CartKind,
    val used: Boolean,
    val active: BigDecimal,
    val applicable: BigDecimal,
    val maxPrecalculated: BigDecimal,
    val status: String,
    val bonusStrategyEnabled: Boolean,
    val precalculated: BigDecimal
)
