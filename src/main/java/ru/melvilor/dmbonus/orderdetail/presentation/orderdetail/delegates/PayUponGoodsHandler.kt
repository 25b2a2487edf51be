/*
 * Keeps one order and hands each goods id and nullable code to the owner's openProductFromOrder.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order

internal class PayUponGoodsHandler(private val owner: OrderEntriesDelegate, private val order: Order) : (String, String?) -> Unit {

    override fun invoke(goodsId: String, code: String?) = with(owner) {
        openProductFromOrder(order, goodsId, code)
    }
}
