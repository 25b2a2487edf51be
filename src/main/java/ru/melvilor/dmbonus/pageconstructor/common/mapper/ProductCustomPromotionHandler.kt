/*
 * An add-to-cart callback for custom promotion blocks: it maps the clicked goods to delegate
 * params and calls addToCart with CUSTOM_PROMOTION analytics data.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class ProductCustomPromotionHandler(
    private val productDelegateApi: ProductDelegate,
    private val mapperHolder: PageConstructorProductsMapper,
    private val goods: Goods
) : (Goods) -> Unit {
    override fun invoke(clickedGoods: Goods) {
        val model = mapperHolder.productDelegateParamsMapper.fromGoods(clickedGoods)
        // The analytics labels are taken from the goods given at construction. Null labels give
        // null, and mapNotNull drops any label the mapper turns into null.
        productDelegateApi.addToCart(
            model,
            analyticsData = GoodsDelegateAnalyticsData(analyticsPage = AnalyticsPage.CUSTOM_PROMOTION, labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) })
        )
    }
}
