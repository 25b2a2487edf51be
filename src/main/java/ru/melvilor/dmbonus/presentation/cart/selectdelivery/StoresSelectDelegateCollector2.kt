/*
 * On every list emitted, ignores the list and refreshes the delegate's recycler state for its
 * current page.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import kotlinx.coroutines.flow.FlowCollector

class StoresSelectDelegateCollector2(private val delegate: StoresSelectDelegate) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        delegate.updateRecyclerState(delegate.currentPage)
    }
}
