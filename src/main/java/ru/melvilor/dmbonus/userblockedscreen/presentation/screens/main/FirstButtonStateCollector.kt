/*
 * Pushes each ButtonItem.State from a StateFlow into the first button of screen's binding,
 * collecting only while lifecycleOwner is at least in minState.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class FirstButtonStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<ButtonItem.State>,
    private val screen: UserBlockedFragment,
) {
    suspend fun collectState() {
        // Returns only when the owner is destroyed; because flow is a StateFlow, each restart
        // after dropping below minState binds the current state again first.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                screen.binding.firstButton.bindState(state)
            }
        }
    }
}
