/*
 * Pushes each DmToolbar.ToolbarState from the flow into the screen's toolbar view while the
 * lifecycle owner is at least lifecycleState.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.acts.databinding.ActScreenBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ActsListToolbarCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<DmToolbar.ToolbarState>,
    private val binding: ActScreenBinding
) {
    suspend fun collect() {
        // Collection restarts from scratch each time the lifecycle comes back up to
        // lifecycleState, and this call returns only once the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // The binding is fixed at construction, so a recreated view needs a new collector.
                binding.toolbar.bindState(it)
            }
        }
    }
}
