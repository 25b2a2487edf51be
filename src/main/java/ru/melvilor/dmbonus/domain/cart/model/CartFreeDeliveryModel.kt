/*
 * Pairs where the cart stands against free delivery with that threshold sum.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartFreeDeliveryModel(
    val status: FreeDeliveryStatus,
    val threshold: BigDecimal
)
