/*
 * A callback that first lets the mapper send selection analytics for the captured goods. It then
 * adds that same captured item through the product delegate with tracking, tagged as the main
 * page. Every value it sends comes from the constructor's goods, selected flag, callbacks and
 * analytics source.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsAnalyticsUpdateHandler(
    val mainPageMapper: MainPageBlockMapper,
    val goods: Goods,
    val selected: Boolean,
    val onSelectFirst: ((goodsIds: String?, analyticsId: String) -> Unit)?,
    val onSelectSecond: ((goodsIds: String?, analyticsId: String) -> Unit)?,
    val productDelegateApi: ProductDelegate,
    val analyticsSource: Analytics.MainPageAnalytics,
    val position: Int
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        // Analytics goes out before the add call, and both steps use this.goods, the item captured
        // at construction.
        mainPageMapper.sendAnalyticsIfNeeded(this.goods, selected, onSelectFirst, onSelectSecond)
        // Labels follow the same rule as the cart handler:
        // null stays null, unmapped labels are dropped.
        productDelegateApi.addItemWithTracking(
            model = mainPageMapper.productDelegateParamsMapper.fromGoods(this.goods),
            mainPage = analyticsSource,
            analyticsData = GoodsDelegateAnalyticsData(
                analyticsPage = AnalyticsPage.MAIN,
                labels = this.goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
            )
        )
    }
}
