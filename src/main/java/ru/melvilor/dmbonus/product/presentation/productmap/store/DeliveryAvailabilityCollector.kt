/*
 * Refreshes the delegate's list state for its current page on each delivery-availability emission,
 * without reading the emitted map itself.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability

internal class DeliveryAvailabilityCollector(private val delegate: ProductStoresViewModelDelegate) : FlowCollector<Map<String, DeliveryAvailability>> {
    override suspend fun emit(value: Map<String, DeliveryAvailability>) {
        delegate.updateRecyclerState(delegate.currentPage)
    }
}
