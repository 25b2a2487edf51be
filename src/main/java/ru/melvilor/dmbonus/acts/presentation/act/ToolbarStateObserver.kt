/*
 * Applies each non-null toolbar state from a flow to the fragment's toolbar while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.acts.presentation.act

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

internal class ToolbarStateObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DmToolbar.ToolbarState?>,
    private val viewModel: ActFragment
) {
    suspend fun observe() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // Null emissions are skipped, so the toolbar keeps showing the last state bound.
                if (it != null) { viewModel.binding.toolbar.bindState(it) }
            }
        }
    }
}
