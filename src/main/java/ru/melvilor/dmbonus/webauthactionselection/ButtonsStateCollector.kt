/*
 * Pushes each non-null buttons state from a flow into the fragment's success and cancel buttons,
 * collecting only while the owner's lifecycle is at or above the given state.
 */
package ru.melvilor.dmbonus.webauthactionselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ButtonsStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<WebAuthActionSelectionViewModel.ButtonsState?>,
    private val fragment: WebAuthActionSelectionFragment,
) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, restarting collection each
        // time the state is reached and cancelling it when the lifecycle drops below.
        owner.repeatOnLifecycle(state) {
            flow.collect { buttonsState ->
                buttonsState?.let {
                    fragment.viewBinding.value.webAuthActionSelectionSuccess.bindState(it.successButtonState)
                    fragment.viewBinding.value.webAuthActionSelectionCancel.bindState(it.cancelButtonState)
                }
            }
        }
    }
}
