/*
 * Splits the payment types a point of service accepts into offline and online lists.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class CartPointOfServicePaymentModel(
    val offline: List<PaymentType>,
    val online: List<PaymentType>,
)
