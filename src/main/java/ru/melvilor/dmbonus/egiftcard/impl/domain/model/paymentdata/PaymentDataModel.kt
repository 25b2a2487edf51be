/*
 * Bundles a payment type and redirect URL with SberPay payment data, which is nullable and so may
 * be absent for a payment.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentdata

import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel

data class PaymentDataModel(
    val paymentType: OrderPaymentTypeModel,
    val redirectUrl: String,
    val sberPayPaymentDataModel: SberPayPaymentDataModel?
)
