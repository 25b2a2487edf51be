/*
 * Immutable value pairing an order guid with promo availability and a percent amount.
 */
package ru.melvilor.dmbonus.domain.orders.model

import java.math.BigDecimal

data class OrderCancelPromoModel(
    val orderGuid: String,
    val isAvailable: Boolean,
    val amountPercent: BigDecimal,
)
