/*
 * Click handler for a deep discount goods card. It adds the captured goods through the product
 * delegate with tracking and tags the analytics data with the deep discounts carousel page and the
 * goods' labels.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class DeepDiscountGoodsClick(
    private val productDelegateApi: ProductDelegate,
    private val mappers: GoodsBlockMappers,
    private val goods: Goods,
    private val analytics: Analytics.MainPageAnalytics
) : (Goods) -> Unit {

    /**
     * The goods argument is ignored, and the goods captured at construction are mapped and
     * reported instead.
     */
    override fun invoke(goods: Goods) {
        productDelegateApi.addItemWithTracking(
            model = mappers.productDelegateParamsMapper.fromGoods(this.goods),
            mainPage = analytics,
            analyticsData = GoodsDelegateAnalyticsData(
                analyticsPage = AnalyticsPage.DEEP_DISCOUNTS_PROMOTION_CAROUSEL,
                labels = this.goods.labels?.mapNotNull { label ->
                    GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(
                        label
                    )
                }
            )
        )
    }
}
