/*
 * Sends a recommendation price event for one model and amount through the owner's rocket
 * repository, awaiting the Rx call on the IO dispatcher.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import java.math.BigDecimal

internal class RecommendationAnalyticsSender(
    private val owner: RecentlyViewedProductsDelegate,
    private val model: RecommendationModel,
    private val amount: BigDecimal,
) {
    suspend fun send() {
        val exceptionHandler = owner.generalExceptionHandlerDelegate
        // A failure of the call goes to the owner's exception handler instead of being thrown to
        // the caller.
        runCatching {
            withContext(Dispatchers.IO) {
                owner.rocketAnalyticsInteractor.rocketRepository.trackRecommendationPrice(model, amount).await()
            }
        }.onFailure {
            exceptionHandler.reportError(it, CallerFinder.find(), false, true)
        }
    }
}
