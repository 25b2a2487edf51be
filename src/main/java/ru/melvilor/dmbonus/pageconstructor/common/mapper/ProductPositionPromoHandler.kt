/*
 * A (Goods) -> Unit callback that adds the goods it was built with through addItem, with
 * CUSTOM_PROMOTION analytics data.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class ProductPositionPromoHandler(
    private val productDelegateApi: ProductDelegate,
    private val mapperHolder: PageConstructorProductsMapper,
    private val goods: Goods,
    private val position: Int
) : (Goods) -> Unit {
    override fun invoke(clickedGoods: Goods) {
        // Params and labels both come from the constructor's goods. Null labels stay null, and
        // labels the mapper maps to null are dropped.
        val model = mapperHolder.productDelegateParamsMapper.fromGoods(goods)
        productDelegateApi.addItem(
            model = model,
            analyticsData = GoodsDelegateAnalyticsData(analyticsPage = AnalyticsPage.CUSTOM_PROMOTION, labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) })
        )
    }
}
