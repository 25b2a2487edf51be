/*
 * Size-click callback that behaves the same as GoodsToRecyclerSizeClick, passing both nullable
 * Goods to handleSizeClick.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

internal class InitProductSizeClick(
    private val model: ProductPageViewModel
) : Function2<Goods?, Goods?, Unit> {
    override fun invoke(
        goods: Goods?,
        goods2: Goods?
    ) {
        // Arguments keep their order, so the first Goods always lands in handleSizeClick's first
        // parameter.
        model.handleSizeClick(goods, goods2)
    }
}
