/*
 * Tracks sponsored recommendation content through the RocketAnalytics repository. sendSponsored
 * sends one content id on the IO dispatcher and suspends until the Rx call finishes. Failures are
 * reported to the error handler rather than thrown, so a failed analytics call never reaches the
 * caller. A separate accumulating sender holds a batch variant of the same tracking call.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist.analytics

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.delegate.AccumulateEventSender
import ru.melvilor.dmbonus.analytics.delegate.DelegateMarker
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.utils.CallerFinder

class RecommendationAnalyticsSender(
    interactor: RocketAnalytics,
    exceptionHandler: ErrorReporter,
    accumulateEventSenderProvider: DelegateMarker,
) {
    private val rocketAnalytics = interactor
    private val exceptionHandler = exceptionHandler
    // Collected sponsored content ids are sent together in one call
    private val accumulateSender = AccumulateEventSender { _: String, contentIds: Set<String> ->
        rocketAnalytics.rocketRepository.trackContents(RecommendationModel.RecommendationType.SPONSORED, contentIds.toList()).await()
    }

    suspend fun sendSponsored(contentId: String) {
        try {
            withContext(Dispatchers.IO) {
                rocketAnalytics.rocketRepository.trackContent(RecommendationModel.RecommendationType.SPONSORED, contentId).await()
            }
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown before the Throwable branch, which would otherwise swallow
            // it, so the calling coroutine still stops when cancelled.
            throw cancel
        } catch (error: Throwable) {
            // Any other Throwable ends here, and the reported caller is found when the error occurs.
            exceptionHandler.reportError(error, CallerFinder.findCaller(), false, true)
        }
    }
}
