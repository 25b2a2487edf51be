/*
 * Adapts a two-string callback to openGoodsWithAnalytics, adding the order that was fixed at
 * construction.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order

class GoodsCodeCallback(private val entriesDelegate: OrderEntriesDelegate, private val order: Order) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        entriesDelegate.openGoodsWithAnalytics(order, p1, p2)
    }
}
