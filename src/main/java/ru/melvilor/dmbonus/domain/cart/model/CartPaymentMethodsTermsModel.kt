/*
 * Gives the terms for one payment type: its minimum and maximum amount thresholds, restriction
 * errors and tariff terms.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class CartPaymentMethodsTermsModel(
    val paymentType: PaymentType,
    val minThreshold: java.math.BigDecimal,
    val maxThreshold: java.math.BigDecimal,
    val errors: List<CartPaymentRestriction>,
    val tariffs: List<CartPaymentTermsTariffsModel>
)
