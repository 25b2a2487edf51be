/*
 * Performs the same conversion as OrderResponseModelMapper: the response's order plus its reviewed
 * list, with empty standing in for null.
 */
package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.order.OrdersModel
import ru.melvilor.dmbonus.model.order.response.OrderResponse

object OrdersModelMapper : Function<OrderResponse, OrdersModel> {
    override fun apply(t: OrderResponse): OrdersModel {
        return OrdersModel(t.order, t.reviewed ?: emptyList())
    }
}
