/*
 * Handles a plus tap on a shelf product. It builds analytics data with the shelf block,
 * recommendation type, page, labels and sponsored flag, then calls addItem with the shelf's
 * analyticsId as the source.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput

class PlusClickDelegate internal constructor(
    private val shelfDelegate: ShelfRecommendationDelegate,
    private val shelfModel: RecommendationModel,
    private val shelfInput: RecommendShelfInput,
) : Function1<Goods, Unit> {

    override fun invoke(product: Goods) {
        val inputAnalytics = shelfInput.shelfAnalytics
        val plusCommand = shelfDelegate.shelfProductCommand.plusCommand
        val model = plusCommand.productDelegateMapper.map(product)
        // Unlike the count delegate, type and sponsorship are included here. No quantity is
        // passed, and no Rocket job is launched on this path.
        val analyticsData = GoodsDelegateAnalyticsData(
            recommendationBlock = inputAnalytics?.analytics,
            recommendationType = shelfModel.type,
            analyticsPage = inputAnalytics?.page,
            labels = product.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) },
            isSponsoredBlock = shelfModel.isSponsored(),
        )
        plusCommand.productDelegateApi.addItem(source = shelfModel.analyticsId, analyticsData = analyticsData, model = model)
    }
}
