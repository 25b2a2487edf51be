/*
 * Holds four BigDecimal delivery thresholds: courier, store, point-of-service and free.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartDeliveryThresholdsModel(
    val courier: BigDecimal,
    val store: BigDecimal,
    val pos: BigDecimal,
    val free: BigDecimal
)
