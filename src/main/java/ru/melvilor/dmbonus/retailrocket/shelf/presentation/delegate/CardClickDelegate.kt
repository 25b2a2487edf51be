/*
 * Handles a tap on a product card. It records a view when the shelf input carries an analytics
 * block, and it always records boosting. It then launches the Rocket remove job on the delegate's
 * scope and logs a critical monitoring message with the shelf's placement and type.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.core.monitoring.api.LogMessage
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.SendRocketAnalyticsRemoveJob

class CardClickDelegate internal constructor(
    private val shelfDelegate: ShelfRecommendationDelegate,
    private val shelfModel: RecommendationModel,
    private val shelfInput: RecommendShelfInput,
) : Function1<Goods, Unit> {

    override fun invoke(goods: Goods) {
        with(shelfDelegate) {
            val inputAnalytics = shelfInput.shelfAnalytics
            val clickCommand = shelfProductCommand.clickCommand
            val analytics = inputAnalytics?.analytics
            val page = inputAnalytics?.page
            val model = clickCommand.productDelegateMapper.map(goods)
            // Without an analytics block the view is skipped, but boosting, the Rocket job and the
            // log message are still sent; page may be null here.
            if (analytics != null) {
                clickCommand.productDelegateApi.trackView(analytics, model, page)
            }
            clickCommand.productDelegateApi.trackBoosting(goods, null)

            // Unlike BuyClickDelegate, the remove job is launched on every tap whatever the
            // sponsorship or build.
            shelfAnalytics.scope.launch { SendRocketAnalyticsRemoveJob(shelfAnalytics, shelfModel, goods)() }

            // This message is sent on every click, whereas the viewed message in CardViewDelegate
            // is gated by reportedIds.
            shelfMetrics.manager.sendMessage(
                LogMessage.NormalMessage(
                    "recommendation_products_clicked",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    data = listOf(
                        "placement_id" to shelfModel.placement,
                        "type" to shelfModel.type.name,
                    ),
                )
            )
        }
    }
}
