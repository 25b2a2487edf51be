/*
 * Keeps the overlay button bound to a StateFlow of button states while the owner's lifecycle is at
 * least the given state. run suspends in repeatOnLifecycle, which starts a fresh collect loop each
 * time that state is reached and cancels it when the lifecycle falls below it. Each emitted state
 * goes to the overlay button's bindState.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: StateFlow<ButtonItem.State>,
    private val fragment: UserBlockedFragment
) {
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            ButtonStateCollectLoop(flow, fragment).run()
        }
    }
    class ButtonStateCollectLoop(
        private val flow: StateFlow<ButtonItem.State>,
        private val fragment: UserBlockedFragment
    ) {
        suspend fun run() {
            // A StateFlow hands its current value to every new collector, so the button is rebound
            // right after each lifecycle restart, not only on later changes.
            flow.collect(ButtonStateEmitter(fragment))
        }
        class ButtonStateEmitter(
            private val fragment: UserBlockedFragment
        ) : FlowCollector<ButtonItem.State> {
            override suspend fun emit(value: ButtonItem.State) {
                fragment.binding.overlay.overlayButton.bindState(value)
            }
        }
    }
}
