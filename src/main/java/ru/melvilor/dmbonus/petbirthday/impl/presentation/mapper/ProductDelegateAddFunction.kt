/*
 * A handler, wired to the product-notification click, that reports the goods to the product
 * delegate's onGoodsOpened.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class ProductDelegateAddFunction(
    private val productDelegate: ProductDelegate
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        productDelegate.onGoodsOpened(goods)
    }
}
