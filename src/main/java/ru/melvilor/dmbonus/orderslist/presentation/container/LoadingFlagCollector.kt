/*
 * Listens to the active page's push state and copies each non-null flag to both the history and
 * the active push delegates, handling history first. When the flag is true, each page reloads its
 * current page. Unless a reload is already pending, it also sends one event on its page's channel
 * and marks the reload pending. A false flag is only stored and triggers no reload.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class LoadingFlagCollector(
    val owner: OrdersListViewModel
) {
    suspend fun LoadingFlagCollector.collect() {
        owner.activePageDelegate.pushDelegate.state.filterNotNull().collect(
        LoadingFlagCollector.LoadingFlagSink(
            owner
        )
        )
    }

    class LoadingFlagSink(
        val owner: OrdersListViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            owner.historyPageDelegate.pushDelegate.pushDismissed = value

            if (value) {
                owner.historyPageDelegate.pushDelegate.page?.loadCurrentPage()
                owner.historyPageDelegate.pushDelegate.page?.page?.let {
                    // pendingReload keeps a second event from being queued while one is pending;
                    // trySend never suspends and reports failure instead if the channel cannot
                    // accept the event.
                    if (!it.pendingReload) {
                        it.eventChannel.trySend(Unit)
                        it.pendingReload = true
                    }
                }
            }
            // The same steps repeat for the active page, so a true flag reloads both pages.
            owner.activePageDelegate.pushDelegate.pushDismissed = value

            if (value) {
                owner.activePageDelegate.pushDelegate.page?.loadCurrentPage()
                owner.activePageDelegate.pushDelegate.page?.page?.let {
                    if (!it.pendingReload) {
                        it.eventChannel.trySend(Unit)
                        it.pendingReload = true
                    }
                }
            }
        }
    }
}
