/*
 * Binds each non-null state from the flow to the button view while the owner is at least in the
 * given lifecycle state; collection stops below that state and restarts on re-entry.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class ButtonStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: StateFlow<ButtonItem.State?>,
    private val buttonView: ButtonItemView,
) {

    suspend fun collect() {
        // Suspends until the owner is destroyed, so it needs its own coroutine.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect { state ->
                // No state yet (no call number): the button keeps its last look.
                if (state != null) buttonView.bindState(state)
            }
        }
    }

}
