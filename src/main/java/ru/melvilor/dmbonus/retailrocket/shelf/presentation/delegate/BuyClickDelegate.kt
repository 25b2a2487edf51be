/*
 * Handles a buy tap on a product in a recommendation shelf. It maps the goods to a product model,
 * builds analytics data from the shelf input and model, then adds the product to the cart. Goods
 * with a box, when the command's box-pricing flag is on, go through addToCart with a box-derived
 * count; all others go through addItemWithTracking with the tapped quantity. Afterwards one of two
 * Rocket analytics jobs is launched on the delegate's analytics scope, so invoke returns before
 * that job finishes.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.SendRocketAnalyticsJob
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.SendRocketAnalyticsRemoveJob
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class BuyClickDelegate internal constructor(
    private val shelfDelegate: ShelfRecommendationDelegate,
    private val shelfModel: RecommendationModel,
    private val shelfInput: RecommendShelfInput,
) : Function2<Goods, Int, Unit> {

    override fun invoke(goods: Goods, quantity: Int) {
        // Inside this block, shelfProductCommand and shelfAnalytics resolve on the shelf delegate,
        // not on the input's shelfAnalytics read just below.
        with(shelfDelegate) {
            val inputAnalytics = shelfInput.shelfAnalytics
            val buyCommand = shelfProductCommand.buyCommand
            val model = buyCommand.productDelegateMapper.map(goods)
            // recommendationType is left unset here and is added by copy only on the tracking
            // branch, so box purchases carry no recommendation type.
            val analyticsData = GoodsDelegateAnalyticsData(
                recommendationBlock = inputAnalytics?.analytics,
                analyticsPage = inputAnalytics?.page,
                labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) },
                isSponsoredBlock = shelfModel.isSponsored(),
            )
            // Products sold in boxes are added with the quantity calculated from the box size
            if (buyCommand.priceBoxFlag && goods.box != null) {
                val realMinQuantity = goods.getRealMinQuantity()
                val box = goods.box
                // A null box count becomes 0 before rounding against the real minimum quantity,
                // and the quantity passed to invoke is ignored on this path.
                val count = buyCommand.minOrderQuantityInteractor.roundUpToMultiple(box?.count.orZeroInt(), realMinQuantity)
                buyCommand.productDelegateApi.addToCart(model, count, false, false, analyticsData)
            } else {
                buyCommand.productDelegateApi.addItemWithTracking(
                    model = model,
                    source = shelfModel.analyticsId,
                    count = quantity,
                    analyticsData = analyticsData.copy(recommendationType = shelfModel.type),
                )
            }

            // Sponsored shelves outside the zoo build send the remove job, while every other case
            // sends the regular job.
            if (shelfModel.isSponsored() && !BuildConfigChecks.isZooBuild(shelfAnalytics.configProvider)) {
                shelfAnalytics.scope.launch { SendRocketAnalyticsRemoveJob(shelfAnalytics, shelfModel, goods)() }
            } else {
                shelfAnalytics.scope.launch { SendRocketAnalyticsJob(shelfAnalytics, shelfModel, goods)() }
            }
        }
    }
}
