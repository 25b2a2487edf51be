/*
 * Callback that stores each received payment status on the owning delegate, replacing the one held
 * before.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus

internal class PaymentStatusSetter(
    private val owner: OrdersPaymentDelegate
) : (OrderPaymentStatus) -> Unit {

    override fun invoke(status: OrderPaymentStatus) {
        owner.paymentStatus = status
    }
}
