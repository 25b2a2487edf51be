/*
 * Hides the soft keyboard of a ChooseRecipientFragment each time a Boolean flow emits. It collects
 * only while the owner's lifecycle is at least the given state, and restarts the collection
 * whenever the lifecycle returns to that state.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.hideKeyboard
import kotlinx.coroutines.flow.Flow

class ChooseRecipientFlagCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: ChooseRecipientFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(ChooseRecipientFlagRenderer(fragment))
        }
    }

    private class ChooseRecipientFlagRenderer(
        private val fragment: ChooseRecipientFragment
    ) : FlowCollector<Boolean> {

        /**
         * The emitted value is never read, so true and false both hide the keyboard;
         * with(fragment) makes the fragment the receiver of hideKeyboard.
         */
        override suspend fun emit(value: Boolean) = with(fragment) {
            hideKeyboard()
        }
    }
}
