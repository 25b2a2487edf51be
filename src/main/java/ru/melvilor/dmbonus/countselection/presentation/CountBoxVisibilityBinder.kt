/*
 * Shows or hides the box list and its subtitle together from a Boolean flow, collecting only while
 * the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.countselection.presentation

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CountBoxVisibilityBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val binding: CountSelectionFragment
) {
    suspend fun bind() {
        // Suspends until the owner is destroyed, so run it in its own coroutine; collection is
        // cancelled below the state and started again on re-entry.
        owner.repeatOnLifecycle(state) {
            flow.collect {
                binding.binding.recyclerView.isVisible = it
                binding.binding.subtitle.isVisible = it
                // The count listener is only attached while the box list is shown
                if (it) {
                    binding.binding.countPicker.setOnValueChangedListener(CountSelectionValueListener(binding))
                }
            }
        }
    }
}
