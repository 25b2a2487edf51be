/*
 * Cancels one order as an RxJava mapping step: it takes an authorization string from upstream and
 * calls the orders API with the stored order id and cancel reason.
 */
package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.order.response.OrderResponse

import ru.melvilor.dmbonus.model.order.request.OrderCancellationRequest

class CancelOrderFunction(val repository: OrderRepository, val orderId: String, val cancelReason: String?) : Function<String, Single<OrderResponse>> {
    override fun apply(authorization: String): Single<OrderResponse> {
        // A null cancelReason is still sent, wrapped in the request body.
        return repository.ordersApi.cancelOrder(authorization, orderId, OrderCancellationRequest(cancelReason))
    }
}
