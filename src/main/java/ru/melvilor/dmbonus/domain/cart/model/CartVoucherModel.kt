/*
 * Pairs a promo code with the BigDecimal discount it grants.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartVoucherModel(
    val promoCode: String,
    val discount: BigDecimal
)
