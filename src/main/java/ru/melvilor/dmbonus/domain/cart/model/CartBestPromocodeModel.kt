/*
 * Pairs a promocode string with the price it yields, held as a BigDecimal.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartBestPromocodeModel(
    val promoCode: String,
    val priceWithPromoCode: BigDecimal
)
