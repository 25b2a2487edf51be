/*
 * Builds an OrdersModel from a response's order and reviewed list, using an empty list when
 * reviewed is null.
 */
package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.order.OrdersModel
import ru.melvilor.dmbonus.model.order.response.OrderResponse

object OrderResponseModelMapper : Function<OrderResponse, OrdersModel> {
    override fun apply(t: OrderResponse): OrdersModel {
        return OrdersModel(t.order, t.reviewed ?: emptyList())
    }
}
