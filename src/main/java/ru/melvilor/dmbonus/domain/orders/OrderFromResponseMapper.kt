/*
 * Rx mapping function that takes only the order out of an OrderResponse and drops the rest.
 */
package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.response.OrderResponse

object OrderFromResponseMapper : Function<OrderResponse, Order> {
    override fun apply(t: OrderResponse): Order {
        return t.order
    }
}
