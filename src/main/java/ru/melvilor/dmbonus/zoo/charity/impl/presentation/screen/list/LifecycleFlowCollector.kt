/*
 * Collects recycler actions from the flow only while the owner's lifecycle is at least the given
 * state, and restarts collection each time it re-enters that state. Each action is posted to the
 * fragment's recycler view, which hands it to the adapter.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.flow.Flow

internal class LifecycleFlowCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RecyclerAction>,
    private val fragment: ZooCharityListFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                when (it) {
                    is RecyclerAction.SearchFocusAction -> {
                        // Focus actions are delayed by 100 ms, while scroll actions below run on
                        // the next queued message.
                        fragment.binding.recyclerView.postDelayed({ fragment.adapter.bindAction(it) }, 100)
                    }
                    is RecyclerAction.RecyclerScrollAction -> {
                        fragment.binding.recyclerView.post { fragment.adapter.bindAction(it) }
                    }
                }
            }
        }
    }
}
