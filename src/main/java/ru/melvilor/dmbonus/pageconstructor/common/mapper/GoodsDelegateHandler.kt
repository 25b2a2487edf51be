/*
 * A (Goods) -> Unit callback that reports boosting to ProductDelegate for the goods it receives,
 * with null as the second argument.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsDelegateHandler(
    private val productDelegateApi: ProductDelegate
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) = productDelegateApi.trackBoosting(goods, null)
}
