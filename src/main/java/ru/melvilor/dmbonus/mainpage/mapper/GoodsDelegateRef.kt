/*
 * Adapts a goods callback to the product delegate's goods click handling, passing the clicked
 * goods straight through.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class GoodsDelegateRef(
    private val productDelegateApi: ProductDelegate,
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        productDelegateApi.onGoodsClicked(goods)
    }
}
