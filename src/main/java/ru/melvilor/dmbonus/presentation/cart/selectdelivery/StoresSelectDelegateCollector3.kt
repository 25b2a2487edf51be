/*
 * On every list emitted, ignores the list and refreshes the recycler state for the current page,
 * also passing true.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import kotlinx.coroutines.flow.FlowCollector

class StoresSelectDelegateCollector3(private val delegate: StoresSelectDelegate) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        delegate.updateRecyclerState(delegate.currentPage, true)
    }
}
