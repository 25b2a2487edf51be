/*
 * Mirrors a StateFlow of text field states onto a text field view while the lifecycle owner is at
 * least at the given state.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class TextFieldStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: StateFlow<TextFieldItem.State>,
    private val textFieldView: TextFieldItemView
) {
    /**
     * Suspends until the owner is destroyed, so launch it from a coroutine. Each restart of the
     * lifecycle makes a new emitter, which first receives the flow's current value.
     */
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(TextFieldStateEmitter(textFieldView))
        }
    }

    private class TextFieldStateEmitter(
        private val textFieldView: TextFieldItemView
    ) : FlowCollector<TextFieldItem.State> {
        override suspend fun emit(value: TextFieldItem.State) {
            textFieldView.bindState(value)
        }
    }
}
