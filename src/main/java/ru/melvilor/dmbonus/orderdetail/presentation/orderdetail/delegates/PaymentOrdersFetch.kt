/*
 * Fetches the orders for a payment's order id as a pair of order lists. The caller is suspended
 * until the Rx Single emits.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.orders.OrderAndReviewedMapper
import ru.melvilor.dmbonus.domain.orders.fetchOrderOnSuccess
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.model.order.Order

class PaymentOrdersFetch(
    private val presenter: OrderPaymentDelegate,
    private val paymentOrderInfo: PaymentOrderInfoModel
) {

    suspend operator fun invoke(): Pair<List<Order>, List<Order>> {
        // Only a 10-character order code is requested; anything else yields empty lists
        val single = if (paymentOrderInfo.orderId.length == 10) {
            presenter.ordersInteractor.orderRepository
                .fetchOrderOnSuccess(paymentOrderInfo.orderId)
                .e(OrderAndReviewedMapper)
        } else {
            Single.just(emptyList<Order>() to emptyList<Order>())
        }
        // await rethrows the Single's error, so a failed fetch reaches the caller's runCatching.
        return single.await()
    }

}
