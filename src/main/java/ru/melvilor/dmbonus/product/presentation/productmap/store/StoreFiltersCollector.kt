/*
 * Refreshes the delegate's list state for its current page whenever the filter list emits; the
 * filters themselves are not read here.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.store.StoreFilter

internal class StoreFiltersCollector(private val delegate: ProductStoresViewModelDelegate) : FlowCollector<List<StoreFilter>> {
    override suspend fun emit(value: List<StoreFilter>) {
        delegate.updateRecyclerState(delegate.currentPage)
    }
}
