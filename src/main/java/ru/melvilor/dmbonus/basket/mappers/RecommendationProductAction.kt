/*
 * A callback that adds a recommended goods item through the product delegate's addItem. The item
 * is tagged with the placement as its source. Analytics data combines the event source, the
 * recommendation type, the page, labels from the captured goods and the sponsored-block flag.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class RecommendationProductAction(
    productDelegate: ProductDelegateImpl,
    private val dependencies: BasketDependencies,
    private val placement: String,
    private val analyticsSource: Analytics.AnalyticsEventType,
    private val recommendation: RecommendationModel,
    private val page: AnalyticsPage,
    private val goods: Goods,
    private val favourite: Boolean,
) : (Goods) -> Unit {
    private val productDelegate: ProductDelegate = productDelegate

    override fun invoke(item: Goods) {
        // The model comes from the invoked item, but the labels come from the goods passed at
        // construction. If an action is reused for another item, the labels will not match it.
        productDelegate.addItem(
            model = dependencies.productDelegateParamsMapper.fromGoods(item),
            source = placement,
            analyticsData = GoodsDelegateAnalyticsData(
                analyticsSource,
                recommendation.type,
                analyticsPage = page,
                labels = goods.labels?.mapNotNull {
                    // Labels that map to null are dropped; a null labels list is passed on as
                    // null.
                    GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it)
                },
                isSponsoredBlock = favourite
            )
        )
    }
}
