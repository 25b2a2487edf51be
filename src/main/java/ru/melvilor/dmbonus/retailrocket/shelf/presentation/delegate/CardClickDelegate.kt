package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.core.monitoring.api.LogMessage
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.SendRocketAnalyticsRemoveJob

class CardClickDelegate(
    private val shelfDelegate: ShelfRecommendationDelegate,
    private val shelfModel: RecommendationModel,
    private val shelfInput: RecommendShelfInput,
) : Function1<Goods, Unit> {

    override fun invoke(p1: Goods) {
        with(shelfDelegate) {
            val inputAnalytics = shelfInput.shelfAnalytics
            val clickCommand = shelfProductCommand.clickCommand
            val analytics = inputAnalytics?.analytics
            val page = inputAnalytics?.page
            val model = clickCommand.productMapper.map(p1)
            if (analytics != null) {
                clickCommand.productDelegate?.sendProductClick(analytics, model, page)
            }
            clickCommand.productDelegate?.openProduct(p1, null)

            shelfAnalytics.scope.launch(block = SendRocketAnalyticsRemoveJob(shelfAnalytics, shelfModel, p1, null))

            shelfMetrics.monitoring.send(
                LogMessage.Event(
                    "recommendation_products_clicked",
                    level = LogMessage.Level.CRITICAL,
                    params = listOf(
                        "placement_id" to shelfModel.placement,
                        "type" to shelfModel.type.name,
                    ),
                )
            )
        }
    }
}
