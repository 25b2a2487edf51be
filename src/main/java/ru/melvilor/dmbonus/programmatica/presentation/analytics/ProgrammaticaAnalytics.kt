/*
 * Gives callers a non-blocking way to send analytics events. When the feature flag is on, each
 * call launches a coroutine on the injected dispatcher that sends the event through the
 * repository, and failures are reported instead of thrown. The scope belongs to this instance, so
 * sends are not tied to any caller's lifecycle.
 */
package ru.melvilor.dmbonus.programmatica.presentation.analytics

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.programmatica.data.ProgrammaticaAnalyticsRepository
import ru.melvilor.dmbonus.programmatica.domain.model.ProgrammaticaEventParamsModel
import ru.melvilor.dmbonus.utils.CallerFinder

class ProgrammaticaAnalytics(
    private val repository: ProgrammaticaAnalyticsRepository,
    private val exceptionHandler: ErrorReporter,
    ioDispatcher: CoroutineDispatcher,
    feature: FeatureFlagManager,
) {
    private val featureEnabled = feature.lazyBooleanFlag(FeatureFlag.ProgrammaticaRecommendationBannersThankYou)
    private val scope = CoroutineScope(ioDispatcher)

    fun trackEvent(
        event: ProgrammaticaEventParamsModel
    ) {
        // When the flag reads false, the event is dropped before any coroutine starts.
        if (!featureEnabled.value) return
        scope.launch {
            try {
                repository.sendEvent(event)
            } catch (throwable: Throwable) {
                // Catching here keeps a failed send from cancelling the scope's Job, so later
                // launches on the same scope still run.
                exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
            }
        }
    }

}
