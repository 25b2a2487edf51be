/*
 * Drives the paging progress from each request state, always stops the swipe-refresh spinner, and
 * hides the scroll view during progress and idle states.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import androidx.core.view.isGone
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.orderslist.databinding.OrdersLoadingBinding
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class PagedProgressObserver(
    val pagedProgress: RecyclerPagedProgress,
    val binding: OrdersLoadingBinding
): Observer<RequestState> {

    override fun onChanged(value: RequestState) {
        pagedProgress.bindState(value)
        binding.swipeRefresh.isRefreshing = false
        binding.scrollView.isGone = (value is RequestState.Progress || value is RequestState.Idle)
    }
}
