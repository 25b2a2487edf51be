/*
 * Forwards a tap on a shelf product's count control to the count command's updateCount. The
 * analytics data carries the shelf block, page and mapped labels.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput

class CountClickDelegate internal constructor(
    private val shelfDelegate: ShelfRecommendationDelegate,
    private val shelfInput: RecommendShelfInput,
) : Function1<Goods, Unit> {

    override fun invoke(product: Goods) {
        val inputAnalytics = shelfInput.shelfAnalytics
        val countCommand = shelfDelegate.shelfProductCommand.countCommand
        val model = countCommand.productDelegateMapper.map(product)
        // Unlike the plus and buy delegates, no recommendation type or sponsored flag is set.
        // Labels stay null when the goods have none, and labels the mapper returns null for are
        // dropped.
        val analyticsData = GoodsDelegateAnalyticsData(
            recommendationBlock = inputAnalytics?.analytics,
            analyticsPage = inputAnalytics?.page,
            labels = product.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) },
        )
        countCommand.productDelegateApi.updateCount(model, false, analyticsData)
    }
}
