/*
 * Suspend block that passes a store filter's id to the owner's selection callback, then refreshes
 * the map state through mapStateHolder.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class CheckStoreFilterLambda(
    private val owner: StoreFiltersDelegate,
    private val storeFilter: StoreFilter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // onSuccess below runs whether this is true or false, and also when the callback is
            // null; only a thrown exception skips it.
            storeFilter.let { owner.selectedStoreCallback?.invoke(it.id) == true }
        }.apply {
            // A failure is both reported to the general handler and logged, and the map refresh is
            // skipped.
            onFailure { throwable -> owner.generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true) }
            onFailure { AppLogger.logError(it) }
        }.onSuccess {
            owner.mapStateHolder?.invoke()
        }
    }
}
