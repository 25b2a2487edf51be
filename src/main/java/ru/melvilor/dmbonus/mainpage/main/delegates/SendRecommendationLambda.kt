/*
 * Runs SendRecommendationAction on the IO dispatcher and reports any failure to the owner's error
 * handler, so failures never leave invoke.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.utils.CallerFinder

class SendRecommendationLambda(
    private val owner: RecentlyViewedProductsDelegate,
    private val model: RecommendationModel,
    private val amount: BigDecimal,
) {

    public suspend fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                SendRecommendationAction(owner, model, amount).run()
            }
        } catch (ex: Throwable) {
            owner.generalExceptionHandlerDelegate.reportError(ex, CallerFinder.findCaller(), false, true)
        }
    }
}
