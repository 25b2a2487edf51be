/*
 * Sends a recommendation fallback event with an amount to the rocket analytics repository,
 * awaiting the Rx call on the IO dispatcher.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.utils.CallerFinder

class TrackRecommendationFallbackJob(
    private val owner: ZooViewModel,
    private val recommendation: RecommendationModel,
    private val amount: BigDecimal
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                owner.rocketAnalyticsInteractor.rocketRepository.trackRecommendationFallback(recommendation, amount).await()
            }
        } catch (e: Throwable) {
            // Any failure, including cancellation, is caught and reported rather than rethrown, so
            // the calling coroutine carries on after this returns.
            owner.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
