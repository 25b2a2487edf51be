package ru.melvilor.dmbonus.countselection.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Shows each emitted title while the owner is in the given state. */
class TitleCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: CountSelectionFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            // A null title goes to setText as is; collection pauses below lifecycleState.
            flow.collect { fragment.binding.title.setText(it) }
        }
    }
}
