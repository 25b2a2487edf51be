/*
 * A callback for one category's loaded goods: it sets the load state to Idle or Empty, stores the
 * list under categoryId, replacing any earlier one, and rebuilds the items.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class GoodsListStateUpdater(
    private val presenter: CheckoutProductsDelegate,
    private val categoryId: String
) : (List<Goods>) -> Unit {
    override fun invoke(goodsList: List<Goods>) {
        presenter.productsLoadState = if (goodsList.isNotEmpty()) RequestState.Idle else RequestState.Empty()
        presenter.productsByCategory[categoryId] = goodsList
        presenter.rebuildItems()
    }
}
