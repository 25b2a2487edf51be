/*
 * Clears the filters of the presenter's store provider.
 */
package ru.melvilor.dmbonus.basemaps.store

class LoadStoresLambda(private val store: StoresMapPresenter) {
    suspend operator fun invoke() {
        store.storesProvider.clearFilters()
    }
}
