/*
 * A callback that turns the goods it receives into delegate params through the mapper and hands
 * them to the product delegate's onDelete.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsModelUpdateHandler(
    val productDelegateApi: ProductDelegate,
    val mainPageMapper: MainPageBlockMapper
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        productDelegateApi.onDelete(mainPageMapper.productDelegateParamsMapper.fromGoods(goods))
    }
}
