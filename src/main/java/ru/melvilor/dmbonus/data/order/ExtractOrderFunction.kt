package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.functions.Function

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.response.OrderResponse

/**
 * A response with no order fails the stream (RxJava refuses a null result).
 */
object ExtractOrderFunction : Function<OrderResponse, Order> {
    override fun apply(orderResponse: OrderResponse): Order {
        return orderResponse.order!!
    }
}
