/*
 * Ensures the stores provider has one store filter selected: Poss when the presenter's only-pos
 * flag is set, and Shops otherwise. Any throwable is passed to the presenter's error reporter
 * rather than rethrown.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.model.store.StoreFilterId
import ru.melvilor.dmbonus.utils.findCaller

class StoreFilterLoader(val presenter: StoresMapPresenter) {

    suspend fun load() {
        val exceptionHandler: ErrorReporter = presenter.exceptionHandler
        try {
            val filter = if (presenter.onlyPosFilter) {
                StoreFilterId.Poss
            } else {
                StoreFilterId.Shops
            }

            presenter.storesProvider.ensureFiltersSelected(listOf(filter), false)
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, findCaller(), false, true)
        }
    }

}
