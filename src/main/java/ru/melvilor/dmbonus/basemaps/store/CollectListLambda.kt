/*
 * Collects the presenter's store flow, redrawing the map placemarks on each emission.
 */
package ru.melvilor.dmbonus.basemaps.store

internal class CollectListLambda(private val presenter: StoresMapPresenter) {
    suspend operator fun invoke() {
        presenter.storesProvider.stores.collect(ListCollector(presenter))
    }
}
