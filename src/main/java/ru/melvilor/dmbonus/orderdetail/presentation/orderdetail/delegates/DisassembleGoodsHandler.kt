/*
 * Keeps a single order and passes every goods id and code, the code as slug, to the owner's
 * openGoodsWithAnalytics.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order

internal class DisassembleGoodsHandler(private val owner: OrderEntriesDelegate, private val order: Order) : (String, String) -> Unit {

    override fun invoke(goodsId: String, code: String) = with(owner) {
        openGoodsWithAnalytics(order = order, id = goodsId, slug = code)
    }
}
