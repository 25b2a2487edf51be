/*
 * Each invocation launches SendRecommendationLambda in the receiver's delegateScope and returns at
 * once, so the caller never waits for the send.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import java.math.BigDecimal
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

class RecommendationClickAdapter(private val receiver: RecentlyViewedProductsDelegate) :
    Function2<RecommendationModel, BigDecimal, Unit> {
    override fun invoke(model: RecommendationModel, value: BigDecimal) {
        receiver.delegateScope.launch {
            SendRecommendationLambda(receiver, model, value).invoke()
        }
    }
}
