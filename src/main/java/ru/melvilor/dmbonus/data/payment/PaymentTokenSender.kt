/*
 * Wraps the orders API token call as an RxJava Function. Each incoming value is cast to String and
 * sent with the order id, payment id and save flag fixed at construction, and the reply is cast to
 * R.
 */
package ru.melvilor.dmbonus.data.payment

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.transport.payment.SendPaymentTokenRequest

class PaymentTokenSender<T : Any, R : Any>(
        private val repository: PaymentRepositoryImpl,
        private val orderId: String,
        private val paymentId: String,
        private val saveToken: Boolean
) : Function<T, R> {
    override fun apply(t: T): R {
        return repository.ordersApi.sendPaymentToken(
                t as String,
                orderId,
                SendPaymentTokenRequest("google", paymentId, saveToken)
        ) as R
    }
}
