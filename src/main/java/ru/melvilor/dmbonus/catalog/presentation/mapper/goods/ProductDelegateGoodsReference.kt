/*
 * A (Goods) -> Unit function object that passes each goods it is invoked with to the product
 * delegate's onGoodsOpened. createItemState uses it as the card's notification reference.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class ProductDelegateGoodsReference(private val receiver: ProductDelegate) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        receiver.onGoodsOpened(goods);
    }
}
