/*
 * Mutable holder pairing the current payment variants with their short payment parameters.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams

class OrderPaymentState {
    var paymentVariants: List<PaymentVariant> = emptyList()
    var shortPaymentsParams: ShortPaymentsParams = ShortPaymentsParams()
}
