/*
 * Keeps the visibility of the disabled-button text in screen's binding in step with a Boolean
 * flow, collecting only while lifecycleOwner is at least in minState.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class DisabledButtonVisibilityCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val screen: UserBlockedFragment,
) {
    suspend fun collectVisibility() {
        // Suspends the caller until the owner is destroyed; collection is cancelled when the state
        // drops below minState and starts over from scratch when it returns.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { isVisible ->
                screen.binding.textForDisabledButton.isVisible = isVisible
            }
        }
    }
}
