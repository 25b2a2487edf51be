/*
 * Refreshes the presenter's map stores on the IO dispatcher from a suspend call. Any throwable is
 * reported to the presenter's exception handler and logged instead of rethrown, so the caller's
 * coroutine continues after a failed refresh.
 */
package ru.melvilor.dmbonus.basemaps.store

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.shops.map.refreshMapStores
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class RefreshMapLambda(private val presenter: StoresMapPresenter) {
    suspend operator fun invoke() {
        val ceh = presenter.exceptionHandler
        try {
            val storeProvider = presenter.storesProvider
            withContext(Dispatchers.IO){ storeProvider.refreshMapStores() }
        } catch (t: Throwable) {
            ceh.reportError(t, CallerFinder.findCaller(), false, true)
            AppLogger.logException(t)
        }
    }
}
