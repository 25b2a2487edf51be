package ru.melvilor.dmbonus.mapper.storeservices

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatusModel
import ru.melvilor.dmbonus.model.order.Orders

/** The orders to be handed out at the store [storeCode]: those picked up there and, with [readyOnly], ready to be handed out. */
class StoreOrdersMapper(private val storeCode: String, private val readyOnly: Boolean) : Function<Orders, List<Order>> {

    override fun apply(orders: Orders): List<Order> = ready(orders.orders.orEmpty())

    fun ready(orders: List<Order>): List<Order> = orders.filter { order ->
        order.delivery?.pointOfService?.code == storeCode &&
            (!readyOnly || order.status in READY)
    }

    private companion object {
        val READY = setOf(OrderStatusModel.READY_FOR_ISSUANCE.nameFromApi, OrderStatusModel.PARTIALLY_READY_FOR_ISSUANCE.nameFromApi)
    }
}
