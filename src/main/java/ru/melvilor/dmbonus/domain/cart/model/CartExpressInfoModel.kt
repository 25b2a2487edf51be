package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

/**
 * Holds an express availability status together with a BigDecimal threshold amount.
 */
data class CartExpressInfoModel (
    val availability: CartAvailabilityStatus,
    val threshold: BigDecimal,
)
