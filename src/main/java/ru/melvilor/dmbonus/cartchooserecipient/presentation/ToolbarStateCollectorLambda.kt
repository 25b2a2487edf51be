/*
 * Collects toolbar states while the owner is at least at minState. It shows each title in the
 * fragment's caption and binds the state with its left click replaced by a ToolbarLeftClickAction.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

internal class ToolbarStateCollectorLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<DmToolbar.ToolbarState>,
    private val collector: ChooseRecipientFragment
) {

    suspend fun run() {
        // repeatOnLifecycle cancels collection below minState, restarts it on return, and suspends
        // until the owner is destroyed.
        return lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect { state ->
                with(collector) {
                    binding.caption.text = state.title
                    binding.toolbar.bindState(state.copy(onLeftClick = ToolbarLeftClickAction(this, state)))
                }
            }
        }
    }

}
