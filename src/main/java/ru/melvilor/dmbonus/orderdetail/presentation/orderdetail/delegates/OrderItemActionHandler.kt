/*
 * Turns a (goodsId, comment) callback into a call to owner.openProductFromOrder, with the order
 * fixed at construction.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order

class OrderItemActionHandler(val owner: OrderEntriesDelegate, val order: Order): ((String, String?) -> Unit) {
    override fun invoke(goodsId: String, htmlCommentWithEventNextProduct: String?) = owner.openProductFromOrder(order, goodsId, htmlCommentWithEventNextProduct)
}
