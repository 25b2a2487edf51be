/*
 * Sends a new payment token for an order, then suspends until the payment-completion wait
 * finishes. Both Rx calls are awaited in order, so a failure in the first skips the second.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

class PaymentTokenUpdater(private val owner: OrderSubmitDelegate, private val transport: OrderTransport, private val token: String) {
    suspend fun run() {
        owner.paymentProcessInteractor.apply {
            paymentRepository.updatePaymentToken(transport.id, token, false).await()
            waitForPaymentCompletion(transport.id, requestAnalytics = true).await()
        }
    }
}
