/*
 * Binds toolbar states from the flow to the binding's toolbar while the owner's lifecycle is at
 * least the given state.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.receipts.databinding.ReceiptsListBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import kotlinx.coroutines.flow.Flow

internal class ChequeToolbarCollector (
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val toolbarFlow: Flow<DmToolbar.ToolbarState?>,
    private val binding: ReceiptsListBinding
){

    /**
     * Suspends until the owner is destroyed. Collection restarts each time the state is reached
     * again.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            // Null states are skipped, so the toolbar keeps its last bound state.
            toolbarFlow.collect{ it?.let(binding.toolbar::bindState) }
        }
    }

}
