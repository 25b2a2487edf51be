/*
 * Holds one order and forwards each goods id and code, with the code passed as the slug, to the
 * owner's openGoodsWithAnalytics along with that order.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order

internal class DisassembleGoodsCodeHandler(private val owner: OrderEntriesDelegate, private val order: Order) : (String, String) -> Unit {

    override fun invoke(goodsId: String, code: String) = with(owner) {
        openGoodsWithAnalytics(order = order, id = goodsId, slug = code)
    }
}
