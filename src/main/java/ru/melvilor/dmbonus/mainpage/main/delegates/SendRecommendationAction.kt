/*
 * Sends a recommendation amount to the rocket analytics repository and suspends until the returned
 * RxJava 3 source finishes, so its errors reach the caller.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import java.math.BigDecimal

import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

class SendRecommendationAction(
    private val owner: RecentlyViewedProductsDelegate,
    private val model: RecommendationModel,
    private val amount: BigDecimal,
) {

    public suspend fun run() {
        owner.rocketAnalyticsInteractor.rocketRepository.trackRecommendationAmount(model, amount).await()
    }
}
