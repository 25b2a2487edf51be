/*
 * Reports that a product card in a shelf was shown, and does nothing when the shelf input has no
 * analytics block. Otherwise it launches a shelf view job gated by processedIds, and it points the
 * snowplow view sender at the current page and block. It also logs a monitoring message gated by
 * the separate reportedIds collection, keyed by the same placement.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.core.monitoring.api.LogMessage
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.SendRecommendationViewJob

class CardViewDelegate internal constructor(
    private val shelfDelegate: ShelfRecommendationDelegate,
    private val shelfModel: RecommendationModel,
    private val shelfInput: RecommendShelfInput,
) : Function1<Goods?, Unit> {

    /**
     * Goods may be null; then a null id is passed to setBlock.
     */
    override fun invoke(goods: Goods?) {
        with(shelfDelegate) {
            val inputAnalytics = shelfInput.shelfAnalytics
            val analytics = inputAnalytics?.analytics
            val page = inputAnalytics?.page
            if (analytics != null) {
                // The view of a shelf is sent only once per placement
                if (shelfAnalytics.processedIds.add(shelfModel.placement)) {
                    shelfAnalytics.scope.launch { SendRecommendationViewJob(shelfAnalytics, shelfModel)() }
                }

                // The reporter is updated on every call, not only the first, so each shown card
                // reaches setBlock.
                val itemListId = analytics.itemListId
                val isCvm = shelfModel.type == RecommendationModel.RecommendationType.CVM
                val reporter = shelfAnalytics.snowPlowViewSender
                val id = goods?.id
                val pageName = page?.value
                // source is assigned before setBlock so that call sees this page name; a later
                // call overwrites it.
                reporter.source = pageName
                reporter.setBlock(itemListId, id, isCvm)

                // Example: the first view of placement X adds X to both collections and sends the
                // job and the message; later views of X only update the reporter.
                if (shelfMetrics.reportedIds.add(shelfModel.placement)) {
                    shelfMetrics.manager.sendMessage(
                        LogMessage.NormalMessage(
                            "recommendation_products_viewed",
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
    }
}
