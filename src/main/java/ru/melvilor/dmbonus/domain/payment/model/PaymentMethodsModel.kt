/*
 * Pairs a payment type with whether that method is active.
 */
package ru.melvilor.dmbonus.domain.payment.model

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class PaymentMethodsModel(
    val code: PaymentType,
    val isActive: Boolean
)
