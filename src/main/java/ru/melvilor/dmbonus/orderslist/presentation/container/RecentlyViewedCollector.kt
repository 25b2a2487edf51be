/*
 * Forwards each recently viewed products state into historyOrdersState, replacing it with null
 * whenever the active order count is non-zero.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

class RecentlyViewedCollector(
    val owner: OrdersListViewModel
) {
    suspend fun RecentlyViewedCollector.collect() {
        owner.recentlyViewedProductsDelegate.stateFlowReadOnly.collect(
        RecentlyViewedCollector.RecentlyViewedStateSink(
            owner
        )
        )
    }

    class RecentlyViewedStateSink(
        val owner: OrdersListViewModel
    ) : FlowCollector<RecentlyViewedProductsItem.State> {

        // Recently viewed products are shown only while there are no active orders
        override suspend fun emit(value: RecentlyViewedProductsItem.State) {
            // The count is read when each state arrives, so a later count change does not revisit
            // it; with a count of 2 the result is null, with 0 the state passes through.
            owner.historyOrdersState.value = if (owner.activeOrdersCount != 0) null else value
        }
    }
}
