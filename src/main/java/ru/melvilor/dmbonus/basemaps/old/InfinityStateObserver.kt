/*
 * Forwards each InfinityState change to the host fragment's list adapter, doing nothing while the
 * adapter is null.
 */
package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.InfinityState

class InfinityStateObserver(private val host: ShopListFragment) : Observer<InfinityState> {

    override fun onChanged(state: InfinityState) {
        host.listAdapter?.bindState(state)
    }
}
