/*
 * When run with a payment status, it stores that status in the paymentStatus property of the given
 * OrderPaymentDelegate and does nothing else.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus

/**
 * @see [ru.melvilor.dmbonus.model.payment.OrderPaymentStatus]
 */
class PaymentStatusConsumer(
    private val presenter: OrderPaymentDelegate
) : Function1<OrderPaymentStatus, Unit> {
    override fun invoke(
        paymentStatus: OrderPaymentStatus
    ) {
        presenter.paymentStatus = paymentStatus
    }
}
