/*
 * A callback that adds the captured goods through the product delegate for the main page. Its
 * analytics carries the main page marker and the goods' mapped labels. The recommendation block is
 * sent only when withAnalytics is true; otherwise it is null even if analyticsData is set.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsFavouritesEventHandler(
    val mainPageMapper: MainPageBlockMapper,
    val goods: Goods,
    val withAnalytics: Boolean,
    val analyticsData: Analytics.AnalyticsEventType?,
    val productDelegateApi: ProductDelegate,
    val analyticsSource: Analytics.MainPageAnalytics
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        productDelegateApi.addItem(
            model = mainPageMapper.productDelegateParamsMapper.fromGoods(this.goods),
            mainPage = analyticsSource,
            analyticsData = GoodsDelegateAnalyticsData(
                recommendationBlock = if (withAnalytics) analyticsData else null,
                analyticsPage = AnalyticsPage.MAIN,
                labels = this.goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
            )
        )
    }
}
