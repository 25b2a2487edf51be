/*
 * Calls fillAfter() with no arguments on the product of each entry of one order, skipping a null
 * entries list and null products.
 */
package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.functions.Consumer

import ru.melvilor.dmbonus.model.order.Order

object FillOrderGoodsConsumer : Consumer<Order> {
    override fun accept(order: Order) {
        order.entries?.forEach { entry ->
            entry.product?.fillAfter()
        }
    }
}
