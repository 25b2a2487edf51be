/*
 * Groups the e-gift payment methods with the payment type used by default.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class EGiftPaymentInfoModel(
    val paymentMethods: List<EGiftPaymentMethodModel>,
    val defaultPaymentType: PaymentType
)
