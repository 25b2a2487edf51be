package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsCardClickFunction(
    private val receiver: TriggerCommunicationPresenter
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        receiver.run {
            notificationContent?.let { setActivePromoAnalytics(it) }
            markContentViewed()
            // Records boosting with no rId. As with buy, promo analytics are set first, but only
            // when notificationContent exists.
            productDelegate?.trackBoosting(model = goods, boostingAnalyticsData = null)
        }
    }
}
