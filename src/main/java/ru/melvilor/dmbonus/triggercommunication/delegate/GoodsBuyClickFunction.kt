/*
 * Handles a buy tap on a goods item in the trigger communication content by driving the presenter:
 * content is marked viewed, then the goods go to the cart through productDelegate with
 * trigger-showcase analytics.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper

class GoodsBuyClickFunction(
    private val receiver: TriggerCommunicationPresenter
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        receiver.run {
            // Promo analytics are set before the tracked add-to-cart, and only when notificationContent is
            // non-null.
            notificationContent?.let { setActivePromoAnalytics(it) }
            markContentViewed()
            // Nothing is added when productDelegate is null. Labels that map to null are dropped,
            // and a null label list gives null labels.
            productDelegate?.addItemWithTracking(
                model = productDelegateParamsMapper.map(goods),
                analyticsData = GoodsDelegateAnalyticsData(
                    isFromTriggerShowcase = true,
                    analyticsPage = AnalyticsPage.TRIGGER_COMMUNICATIONS,
                    labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                ),
            )
        }
    }
}
