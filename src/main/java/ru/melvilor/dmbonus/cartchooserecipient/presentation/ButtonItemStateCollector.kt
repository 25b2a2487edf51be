/*
 * Pushes each ButtonItem.State from the flow into a ButtonItemView, but only while the owner's
 * lifecycle is at least the given state. repeatOnLifecycle starts a fresh collection with a new
 * binder each time that state is reached, and cancels it when the lifecycle falls below it.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

class ButtonItemStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State>,
    private val buttonView: ButtonItemView
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(ButtonItemStateBinder(buttonView))
        }
    }

    private class ButtonItemStateBinder(
        private val buttonView: ButtonItemView
    ) : FlowCollector<ButtonItem.State> {

        override suspend fun emit(value: ButtonItem.State) {
            buttonView.bindState(value)
        }
    }
}
