/*
 * A (Goods) -> Unit callback that maps the received goods to delegate params through the holder's
 * productDelegateParamsMapper and passes them to onDelete.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsModelHandler(
    private val productDelegateApi: ProductDelegate,
    private val mapperHolder: PageConstructorProductsMapper
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) =
        productDelegateApi.onDelete(mapperHolder.productDelegateParamsMapper.fromGoods(goods))
}
