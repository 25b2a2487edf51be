/*
 * Reloads the presenter's current page of stores on each visible-stores emission, suspending while
 * that flow is collected.
 */
package ru.melvilor.dmbonus.basemaps.store

class StoresCollectLambda(private val presenter: StoresMapPresenter) {
    suspend operator fun invoke() {
        presenter.storesProvider.visibleStores.collect {
            presenter.loadStores(presenter.currentPage)
        }
    }
}
