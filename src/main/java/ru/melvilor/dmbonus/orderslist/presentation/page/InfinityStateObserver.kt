/*
 * Forwards each paging state change from the observed LiveData straight into the adapter, so the
 * adapter redraws its list and paging footer.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter

internal class InfinityStateObserver(
    val adapter: RecyclerAdapter
): Observer<InfinityState> {

    override fun onChanged(value: InfinityState) {
        adapter.bindState(value)
    }
}
