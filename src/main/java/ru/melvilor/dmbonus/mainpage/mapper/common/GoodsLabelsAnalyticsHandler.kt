/*
 * A callback that adds goods to the cart through the product delegate and tags the event with the
 * main page and labels. The cart model is built from the goods passed to invoke, while the labels
 * come from the goods captured at construction.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsLabelsAnalyticsHandler(
    val productDelegateApi: ProductDelegate,
    val mainPageMapper: MainPageBlockMapper,
    val goods: Goods
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        productDelegateApi.addToCart(
            model = mainPageMapper.productDelegateParamsMapper.fromGoods(goods),
            analyticsData = GoodsDelegateAnalyticsData(
                analyticsPage = AnalyticsPage.MAIN,
                labels = this.goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
            )
        )
    }
}
