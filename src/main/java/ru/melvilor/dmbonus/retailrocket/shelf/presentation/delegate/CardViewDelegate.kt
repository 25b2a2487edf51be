package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.core.monitoring.api.LogMessage
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.SendRecommendationViewJob

class CardViewDelegate(
    private val shelfDelegate: ShelfRecommendationDelegate,
    private val shelfModel: RecommendationModel,
    private val shelfInput: RecommendShelfInput,
) : Function1<Goods?, Unit> {

    override fun invoke(p1: Goods?) {
        with(shelfDelegate) {
            val inputAnalytics = shelfInput.shelfAnalytics
            val analytics = inputAnalytics?.analytics
            val page = inputAnalytics?.page
            if (analytics != null) {
                // The view of a shelf is sent only once per placement
                if (shelfAnalytics.viewedPlacements.add(shelfModel.placement)) {
                    shelfAnalytics.scope.launch(block = SendRecommendationViewJob(shelfAnalytics, shelfModel, null))
                }

                val itemListId = analytics.itemListId
                val isCvm = shelfModel.type == RecommendationModel.RecommendationType.CVM
                val reporter = shelfAnalytics.recommendationsReporter
                val id = p1?.id
                val pageName = page?.value
                reporter.isCvm = isCvm
                reporter.pageName = pageName
                if (id != null) {
                    reporter.viewedProducts.add(itemListId, id)
                }

                if (shelfMetrics.reportedPlacements.add(shelfModel.placement)) {
                    shelfMetrics.monitoring.send(
                        LogMessage.Event(
                            "recommendation_products_viewed",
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
    }
}
