/*
 * Turns the paging status into the list's last row: nothing while idle, otherwise a loading or an
 * error state that carries the retry callback to the view.
 */
package ru.melvilor.dmbonus.ui.bottomloading

import com.melvilor.recycli.adapters.BottomLoading
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem

/** The row after a paged list: a progress while the next page loads, a retry when it failed. */
class SimpleBottomLoading : BottomLoading {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val isError: Boolean,
        val onRetry: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = "SimpleBottomLoading"

        /**
         * Only isError is compared, so a new onRetry lambda alone does not mark the row as
         * changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = other is State && other.isError == isError
    }

    override fun provideItem(status: InfinityState.Status, onRetry: () -> Unit): RecyclerItem? = when (status) {
        InfinityState.Status.IDLE -> null
        InfinityState.Status.LOADING -> State(isError = false, onRetry = onRetry)
        InfinityState.Status.ERROR -> State(isError = true, onRetry = onRetry)
    }
}
