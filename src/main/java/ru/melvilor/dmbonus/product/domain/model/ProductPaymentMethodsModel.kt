/*
 * Holds the payment methods offered for a product, each pairing a payment type with the amount
 * payable by it.
 */
package ru.melvilor.dmbonus.product.domain.model

import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class ProductPaymentMethodsModel(
    val paymentMethods: List<PaymentMethod>
) {

    data class PaymentMethod(
        /** Способ оплаты */
        val type: PaymentType,
        /** Доступная сумма оплаты */
        val paymentAmount: BigDecimal,
    )
}
