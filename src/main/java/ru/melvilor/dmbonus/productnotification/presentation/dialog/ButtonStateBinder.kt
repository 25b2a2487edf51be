/*
 * Keeps a button view in step with a StateFlow of button states while the lifecycle owner is at
 * least at the given state. bind() suspends until the owner is destroyed, so the caller must run
 * it in its own coroutine.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

internal class ButtonStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: StateFlow<ButtonItem.State>,
    private val buttonView: ButtonItemView
) {
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(ButtonStateEmitter(buttonView))
        }
    }

    private class ButtonStateEmitter(
        private val buttonView: ButtonItemView
    ) : FlowCollector<ButtonItem.State> {
        /**
         * Each state goes straight to the view, including the current value that the StateFlow
         * replays on every restart of collection.
         */
        override suspend fun emit(value: ButtonItem.State) {
            buttonView.bindState(value)
        }
    }
}
