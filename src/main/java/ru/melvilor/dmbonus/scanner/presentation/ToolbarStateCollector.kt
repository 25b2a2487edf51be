/*
 * Binds a flow of toolbar UI states to the fragment's toolbar while the owner is at least in
 * minState. Collection restarts whenever the owner comes back to that state.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToolbarStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<ScannerViewModel.ToolbarUiState?>,
    private val fragment: BarcodeScannerFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) { stateFlow.collect(ToolbarViewCollector(fragment)) }
    }

    class ToolbarViewCollector(
        private val fragment: BarcodeScannerFragment
    ) : FlowCollector<ScannerViewModel.ToolbarUiState?> {
        override suspend fun emit(state: ScannerViewModel.ToolbarUiState?) {
            // A null state is skipped, so the toolbar keeps whatever it last bound, and a missing
            // toolbar view ignores the state.
            if (state != null) {
                fragment.toolbar?.bindState(state.toolbarState)
            }
        }
    }
}
