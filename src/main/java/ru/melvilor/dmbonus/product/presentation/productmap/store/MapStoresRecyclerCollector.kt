/*
 * Refreshes the delegate's list state for its current page, with the extra true argument, whenever
 * the store list emits; the emitted list is unused.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal class MapStoresRecyclerCollector(private val delegate: ProductStoresViewModelDelegate) : FlowCollector<List<MapStoreModel>> {
    override suspend fun emit(value: List<MapStoreModel>) {
        delegate.updateRecyclerState(delegate.currentPage, true)
    }
}
