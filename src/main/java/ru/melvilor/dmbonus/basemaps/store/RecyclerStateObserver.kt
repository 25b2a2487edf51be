/*
 * An Observer that passes each InfinityState it receives straight to the recycler adapter's
 * bindState.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter

class RecyclerStateObserver(private val adapter: RecyclerAdapter) : Observer<InfinityState> {

    override fun onChanged(state: InfinityState) {
        adapter.bindState(state)
    }
}
