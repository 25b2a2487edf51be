/*
 * Handles a count tap on a goods item: marks the presenter's content viewed, then calls
 * productDelegate.addToCart with the same trigger-showcase analytics as the buy tap, but without
 * setting promo analytics.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper

class GoodsCountClickFunction(
    private val receiver: TriggerCommunicationPresenter
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        receiver.run {
            markContentViewed()
            // A null productDelegate skips the cart call, but markContentViewed above has already
            // run.
            productDelegate?.addToCart(
                model = productDelegateParamsMapper.map(goods),
                analyticsData = GoodsDelegateAnalyticsData(
                    isFromTriggerShowcase = true,
                    analyticsPage = AnalyticsPage.TRIGGER_COMMUNICATIONS,
                    labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                )
            )
        }
    }
}
