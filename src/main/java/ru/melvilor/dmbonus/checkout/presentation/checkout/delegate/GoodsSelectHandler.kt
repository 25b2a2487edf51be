/*
 * Passes a chosen goods item to onGoodsSelected only if the action guard allows it. A null
 * anywhere in the parent chain drops the selection silently.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsSelectHandler(private val receiver: CheckoutProductsDelegate) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        receiver.parentView?.viewModel?.delegateHolder?.actionGuard?.runIfAllowed { with(receiver) { onGoodsSelected(goods) } }
    }
}
