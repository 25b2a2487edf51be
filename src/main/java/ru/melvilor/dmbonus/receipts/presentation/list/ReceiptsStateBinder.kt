/*
 * Acts as the InfinityState observer for the receipts list: it passes each state to the fragment's
 * adapter, then stops the swipe-refresh spinner, so the pull indicator clears as soon as any new
 * list state arrives.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvilor.recycli.adapters.InfinityState

import ru.melvilor.dmbonus.receipts.databinding.ReceiptsCoordinatorBinding

class ReceiptsStateBinder(private val fragment: ReceiptsListFragment, private val binding: ReceiptsCoordinatorBinding) : Function1<InfinityState, Unit> {
    override operator fun invoke(state: InfinityState) {
        fragment.adapter.bindState(state)
        val swipeRefreshLayout: SwipeRefreshLayout = binding.swipeRefreshLayout
        val isRefreshing: Boolean = false
        swipeRefreshLayout.setRefreshing(isRefreshing)
        return
    }
}
