/*
 * Collects the active page's order count, skipping nulls, into the view model and recomputes the
 * combined counts on every value.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ActiveCountCollector(
    val owner: OrdersListViewModel
) {
    suspend fun ActiveCountCollector.collect() {
        owner.activePageDelegate.countFlow.filterNotNull().collect(
        ActiveCountCollector.ActiveCountUpdater(
            owner
        )
        )
    }

    class ActiveCountUpdater(
        val owner: OrdersListViewModel
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // The count is stored before updateOrdersCounts so that the recomputation sees the new
            // value.
            owner.activeOrdersCount = value
            owner.updateOrdersCounts()
            if (owner.activeOrdersCount == 0) {
                // A count of zero launches NoActiveOrdersTask in the view model scope, so emit
                // returns without waiting for it.
                owner.viewModelScope.launch(block = NoActiveOrdersTask(owner, null))
            }
        }
    }
}
