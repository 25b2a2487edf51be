/*
 * Adapts a RecentlyViewedProductsDelegate into a (RecommendationModel, BigDecimal) callback. Each
 * call launches a RecommendationAnalyticsSender in the receiver's delegateScope and returns
 * without waiting for send to finish.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import java.math.BigDecimal

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

class RecommendationClickReference(val receiver: RecentlyViewedProductsDelegate): Function2<RecommendationModel, BigDecimal, Unit> {
    override fun invoke(model: RecommendationModel, price: BigDecimal) {
        receiver.delegateScope.launch {
            RecommendationAnalyticsSender(
                owner = receiver,
                model = model,
                amount = price
            ).send()
        }
    }
}
