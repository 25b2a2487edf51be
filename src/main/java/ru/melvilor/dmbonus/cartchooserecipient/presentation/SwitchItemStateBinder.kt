/*
 * Pushes each SwitchItem state from the flow into the given SwitchItemView while the owner's
 * lifecycle is at least the given state, restarting collection on each re-entry.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import kotlinx.coroutines.flow.Flow

class SwitchItemStateBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<SwitchItem.State>,
    private val view: SwitchItemView
) {
    @Suppress("NAME_SHADOWING")
    suspend fun bind() {
        // Suspends until the owner is destroyed, so the caller must launch this in a separate
        // coroutine.
        owner.repeatOnLifecycle(state) {
            // Here state is the emitted SwitchItem state, which shadows the lifecycle state field.
            flow.collect { state ->
                view.bindState(state)
            }
        }
    }
}
