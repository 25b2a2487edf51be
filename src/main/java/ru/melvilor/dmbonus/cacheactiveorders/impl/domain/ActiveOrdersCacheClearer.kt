/*
 * Empties the active-orders cache when the user synchronization hook calls refresh, but only while
 * the ActiveOrderCaching feature flag is on. The clear action runs on the cache's IO dispatcher,
 * and failures are reported instead of being thrown to the caller.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.ClearCachedOrdersAction
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag

class ActiveOrdersCacheClearer(
    private val repository: ActiveOrdersCache,
    private val exceptionsProcessor: CrashReporter,
    feature: FeatureFlagManager,
) : UserSynchronizer {

    private val isCachingEnabled by feature.lazyBooleanFlag(FeatureFlag.ActiveOrderCaching)

    override suspend fun refresh() {
        try {
            if (isCachingEnabled) {
                withContext(repository.ioDispatcher) { ClearCachedOrdersAction(repository)() }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; otherwise the catch-all below
            // would swallow it.
            throw e
        } catch (e: Throwable) {
            // Any other error, including one raised while reading the flag, is reported with a
            // null second argument, and refresh then returns normally.
            exceptionsProcessor.report(e, null)
        }
    }
}
