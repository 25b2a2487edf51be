package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import kotlinx.coroutines.flow.FlowCollector

class DeliverySelectionListCollector(
    private val presenter: DeliverySelectionFragment,
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        // Lists emitted while adapter is null are dropped, not queued here.
        presenter.adapter?.bindState(value)
    }

}
