/*
 * Runs the delegate's loadStoresAction if one is set, and reports and logs any Throwable instead
 * of letting it escape.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

suspend fun StoreFiltersDelegate.LoadStoresCoroutine() {
    try {
        loadStoresAction?.invoke()
    } catch (e: Throwable) {
        generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        AppLogger.logException(e)
    }
}
