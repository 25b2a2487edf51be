package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

/** Express delivery of the cart: whether it is offered and from what sum it is free. */
data class CartExpressInfo(
    val availability: CartAvailabilityStatus,
    val threshold: BigDecimal,
)
