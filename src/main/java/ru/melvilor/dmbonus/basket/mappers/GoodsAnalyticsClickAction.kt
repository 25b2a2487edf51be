/*
 * A callback that adds a goods item to the cart through the product delegate and attaches
 * analytics data. The data holds the event source, the page and labels converted to analytics
 * labels. The item passed to invoke supplies the cart model, while the goods captured at
 * construction supplies the labels.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsAnalyticsClickAction(
    productDelegate: ProductDelegateImpl,
    private val dependencies: BasketDependencies,
    private val analyticsSource: Analytics.AnalyticsEventType,
    private val page: AnalyticsPage,
    private val goods: Goods
) : (Goods) -> Unit {

    private val productDelegate: ProductDelegate = productDelegate

    override fun invoke(item: Goods) {
        // count is fixed at 0 here. Because labels come from the constructor's goods and not from
        // item, passing a different item yields mismatched analytics labels.
        productDelegate.addToCart(
            model = dependencies.productDelegateParamsMapper.fromGoods(item),
            count = 0,
            analyticsData = GoodsDelegateAnalyticsData(
                analyticsSource,
                analyticsPage = page,
                labels = goods.labels?.mapNotNull {
                    // Labels the mapper returns null for are dropped. If goods.labels itself is
                    // null, the labels argument is null rather than an empty list.
                    GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it)
                }
            )
        )
    }
}
