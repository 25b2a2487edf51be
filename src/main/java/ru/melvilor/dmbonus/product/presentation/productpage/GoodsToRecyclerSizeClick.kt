/*
 * Two-argument callback that forwards a size click, given as two nullable Goods, to
 * handleSizeClick on the view model.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

internal class GoodsToRecyclerSizeClick(
    private val model: ProductPageViewModel
) : Function2<Goods?, Goods?, Unit> {
    override fun invoke(
        goods: Goods?,
        goods2: Goods?
    ) {
        // Both arguments are passed through unchanged, nulls included, so handleSizeClick must
        // handle the null cases.
        model.handleSizeClick(goods, goods2)
    }
}
