/*
 * A flow collector that binds each emitted list of recycler items to the fragment's adapter.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

class DeliverySelectionListCollector(
    private val presenter: DeliverySelectionFragment,
) : FlowCollector<List<RecyclerItem>> {
    override suspend fun emit(value: List<RecyclerItem>) {
        // An empty list is passed on like any other list.
        presenter.adapter.bindState(value)
    }

}
