/*
 * Collects the selected-filters flow, handling each emission with a FilterStateEmitter bound to
 * the presenter.
 */
package ru.melvilor.dmbonus.basemaps.store

class FilterStateCollector(private val owner: StoresMapPresenter) {

    suspend fun collect() {
        owner.storesProvider.storesSelectedFiltersInteractor.filterFlow.collect(FilterStateEmitter(owner))
    }
}
