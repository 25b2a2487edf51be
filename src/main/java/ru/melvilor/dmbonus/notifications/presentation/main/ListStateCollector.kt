/*
 * Feeds each InfinityState from the flow into the fragment's list adapter while the lifecycle
 * owner is at or above lifecycleState, restarting collection whenever that state is reached again.
 */
package ru.melvilor.dmbonus.notifications.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal class ListStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val listStateFlow: Flow<InfinityState>,
    private val listFragment: NotificationsFragment,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // A state that arrives while the fragment has no adapter is dropped, not queued.
            listStateFlow.collect(FlowCollector<InfinityState> { listFragment.adapter?.bindState(it) })
        }
    }
}
