/*
 * Summarizes an order's payment status, its nullable cancellation date, recipient, payment type
 * and price as a BigDecimal.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus

import java.math.BigDecimal
import java.util.Date
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel

data class OrderShortInfoModel(
    val paymentStatus: PaymentStatus2,
    val cancelDate: Date?,
    val recipient: OrderRecipientModel,
    val paymentType: OrderPaymentTypeModel,
    val price: BigDecimal
)
