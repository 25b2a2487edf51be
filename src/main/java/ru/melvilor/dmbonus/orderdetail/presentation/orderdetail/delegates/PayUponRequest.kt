/*
 * Pays the order by token with the given sum, then waits for the pay-upon outcome of that order.
 * The wait starts only after the payment call completes without error.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.rx3.await

class PayUponRequest(
    private val presenter: OrderPaymentDelegate,
    private val orderId: String,
    private val sum: String
) {

    suspend operator fun invoke() {
        val paymentProcessInteractor = presenter.paymentProcessInteractor
        paymentProcessInteractor.paymentRepository.payByToken(orderId, sum, false).await()
        paymentProcessInteractor.waitForPayUponOrder(orderId, true).await()
    }

}
