/*
 * Wraps the response's order in a one-element list and pairs it with the reviewed list, which
 * becomes empty when null.
 */
package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.functions.Function
import kotlin.collections.emptyList
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.response.OrderResponse

object OrderAndReviewedMapper : Function<OrderResponse, Pair<List<Order>, List<String>>> {
    override fun apply(t: OrderResponse): Pair<List<Order>, List<String>> {
        return listOf(t.order) to (t.reviewed ?: emptyList())
    }
}
