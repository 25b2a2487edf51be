/*
 * Sends a recommendation tracking event with an amount to the rocket analytics repository,
 * awaiting the Rx call off the main thread on the IO dispatcher.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.utils.CallerFinder

class TrackRecommendationJob(
    private val owner: ZooViewModel,
    private val recommendation: RecommendationModel,
    private val amount: BigDecimal
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                owner.rocketAnalyticsInteractor.rocketRepository.trackRecommendation(recommendation, amount).await()
            }
        } catch (e: Throwable) {
            // Errors are reported with the found caller instead of propagating, since Throwable
            // catches everything.
            owner.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
