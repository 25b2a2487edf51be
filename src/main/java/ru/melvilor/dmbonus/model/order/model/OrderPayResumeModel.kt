/*
 * Groups a payment link with Dolyame and SberPay payment data; only the SberPay part is nullable,
 * so it can be absent.
 */
package ru.melvilor.dmbonus.model.order.model

import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel

data class OrderPayResumeModel(
    val link: PaymentLinkModel,
    val dolyamePaymentData: DolyamePaymentDataModel,
    val sberPayPaymentData: SberPayPaymentDataModel?
)
