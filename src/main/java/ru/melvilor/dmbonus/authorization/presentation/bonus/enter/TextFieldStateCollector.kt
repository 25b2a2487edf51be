/*
 * Pushes text field states from a flow into a text field view, collecting only while the owner's
 * lifecycle is at least the given state and starting again on each return to it.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import kotlinx.coroutines.flow.Flow

internal class TextFieldStateCollector(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val flow: Flow<TextFieldItem.State>,
        private val view: TextFieldItemView
) {

    suspend fun collect() = owner.repeatOnLifecycle(state) {
        flow.collect(TextFieldStateEmitter(view))
    }

    class TextFieldStateEmitter(
            private val view: TextFieldItemView
    ) : FlowCollector<TextFieldItem.State> {

        /**
         * Each emitted state is bound straight to the view, on the coroutine that collects it.
         */
        override suspend fun emit(value: TextFieldItem.State) = view.bindState(value)
    }
}
