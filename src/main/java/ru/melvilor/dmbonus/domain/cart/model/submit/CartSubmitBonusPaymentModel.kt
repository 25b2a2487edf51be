/*
 * Pairs a BigDecimal bonus amount with a phone string.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

import java.math.BigDecimal

data class CartSubmitBonusPaymentModel(
    val amount: BigDecimal,
    val phone: String
)
