package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.network.orders.OrdersApi

/** Orders looked up by their number or by the customer's phone (the store services' pickup). */
class OrdersInteractor(val api: OrdersApi) {

    /** The order of that number, without its expansions. */
    fun getSimpleOrder(orderNumber: String): Single<Order> = api.getOrder(orderNumber).map { it.order }
}
