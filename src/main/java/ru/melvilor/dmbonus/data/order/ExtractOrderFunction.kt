package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.functions.Function

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.response.OrderResponse

/**
 * Yields null when the response carries no order.
 */
object ExtractOrderFunction : Function<OrderResponse, Order?> {
    override fun apply(orderResponse: OrderResponse): Order? {
        return orderResponse.order
    }
}
