/*
 * Pushes each ButtonItem.State from a StateFlow into the second button of screen's binding,
 * collecting only while lifecycleOwner is at least in minState.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SecondButtonStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<ButtonItem.State>,
    private val screen: UserBlockedFragment,
) {
    suspend fun collectState() {
        // Suspends the caller until the owner is destroyed, so it needs its own coroutine; each
        // restart binds the current state again.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                screen.binding.secondButton.bindState(state)
            }
        }
    }
}
