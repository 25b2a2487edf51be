/*
 * On every map emitted, ignores its contents, updates the delegate's place marks first, then
 * refreshes the recycler state for the current page.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import kotlinx.coroutines.flow.FlowCollector

class StoresSelectDelegateCollector5(private val delegate: StoresSelectDelegate) : FlowCollector<Map<*, *>> {

    override suspend fun emit(value: Map<*, *>) {
        delegate.updatePlaceMarks()
        delegate.updateRecyclerState(delegate.currentPage)
    }
}
