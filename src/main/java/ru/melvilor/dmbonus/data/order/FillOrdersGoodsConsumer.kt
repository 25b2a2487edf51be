/*
 * Runs the same argument-less fillAfter() pass over every order of an Orders result, skipping a
 * null orders list, null entries lists and null products.
 */
package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.functions.Consumer

import ru.melvilor.dmbonus.model.order.Orders

// DO NOT set fillAfter region parameter
object FillOrdersGoodsConsumer : Consumer<Orders> {
    override fun accept(orders: Orders) {
        orders.orders?.forEach { order ->
            order.entries?.forEach { entry ->
                entry.product?.fillAfter()
            }
        }
    }
}
