/*
 * Collects the history page's non-null order counts into historyOrdersCount and recomputes the
 * combined counts after each one.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class HistoryCountCollector(
    val owner: OrdersListViewModel
) {
    suspend fun HistoryCountCollector.collect() {
        owner.historyPageDelegate.countFlow.filterNotNull().collect(
        HistoryCountCollector.HistoryCountUpdater(
            owner
        )
        )
    }

    class HistoryCountUpdater(
        val owner: OrdersListViewModel
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // The value is assigned before updateOrdersCounts runs, so the recomputed counts
            // already include it; for example, 5 arriving makes historyOrdersCount 5 first.
            owner.historyOrdersCount = value
            owner.updateOrdersCounts()
        }
    }
}
