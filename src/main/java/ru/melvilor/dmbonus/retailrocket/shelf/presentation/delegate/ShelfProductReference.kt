/*
 * Turns a goods item into a call that notifies the product delegate API, so this object can be
 * passed as a (Goods) -> Unit callback.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.ProductActionCommands

class ShelfProductReference internal constructor(
    private val receiver: ProductActionCommands
) : (Goods) -> Unit {

    override fun invoke(goods: Goods) {
        // If productDelegateApi is null, the call is skipped and the goods item is dropped without
        // notice.
        receiver.notifyCommand.productDelegateApi?.onGoodsOpened(goods)
    }
}
