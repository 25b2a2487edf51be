/*
 * Sets the store provider's shop filter flag to the requested value and reloads stores, reporting
 * any throwable to the exception handler instead of rethrowing it.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.utils.CallerFinder

internal class SetMapFlagLambda(private val presenter: StoresMapPresenter, private val visible: Boolean) {
    suspend operator fun invoke() {
        val ceh = presenter.exceptionHandler
        try {
            val storeProvider = presenter.storesProvider
            if (storeProvider.isDataLoaded) {
                // Both checks must pass: before data loads nothing changes, and with useShopFilter
                // already equal to visible the refresh is skipped.
                if (storeProvider.useShopFilter != visible) {
                    presenter.storesProvider.useShopFilter = visible
                    presenter.storesProvider.refreshStores()
                }
            }
        } catch (t: Throwable) {
            ceh.reportError(t, CallerFinder.findCaller(), false, true)
        }
    }
}
