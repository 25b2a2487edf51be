/*
 * Asks the payment repository for an order's payment status once per second until the status stops
 * being AWAITING or about 20 seconds have passed, then returns the last status.
 */
package ru.melvilor.dmbonus.domain.basket

import java.util.Date

import kotlinx.coroutines.delay

import ru.melvilor.dmbonus.domain.payment.PaymentRepository
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus

class OrderPaymentStatusPoller(private val paymentRepository: PaymentRepository) {

    suspend fun awaitPaymentStatus(orderId: String): OrderPaymentStatus {
        val changeStatusTimeout = 20000
        val retryInterval = 1000


        val startTime = Date().time
        var status = OrderPaymentStatus.AWAITING
        // The timeout is checked before each delay, so a last request can start near 21 seconds;
        // responses other than success or failed keep the loop going.
        while ((Date().time - startTime) <= changeStatusTimeout && status == OrderPaymentStatus.AWAITING) {
            delay(retryInterval.toLong())
            val paymentStatusResponse = paymentRepository.getPaymentStatus(orderId)
            status = when (paymentStatusResponse.status) {
                "success" -> OrderPaymentStatus.SUCCESS
                "failed" -> OrderPaymentStatus.FAILED
                else -> OrderPaymentStatus.AWAITING
            }
        }
        return status
    }
}
