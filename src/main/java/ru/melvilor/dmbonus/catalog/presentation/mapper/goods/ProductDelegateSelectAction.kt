/*
 * Asks ProductDelegate to delete the invoked goods, building its params through the presenter's
 * mapper on each call, the same as kind 0 of GoodsListHandler.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class ProductDelegateSelectAction(
    private val productDelegateApi: ProductDelegate,
    private val presenter: GoodsListItemMapper,
) : Function1<Goods, Unit> {
    override fun invoke(p1: Goods) {
        productDelegateApi.onDelete(
            productDelegateParams = presenter.productDelegateParamsMapper.fromGoods(p1)
        )
    }
}
