/*
 * Passes a flow's values to a ToolbarStateCollector, built from the binding, the fragment and the
 * tool colour, and collects only while the owner is at least in lifecycleState.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.catalog.databinding.CategoryPageBinding

class ToolbarStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val binding: CategoryPageBinding,
    private val fragment: CategoryPageFragment,
    private val toolColor: Int
) {
    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // A new collector is built each time the block restarts after the owner drops below
            // lifecycleState and returns to it.
            flow.collect(ToolbarStateCollector(binding, fragment, toolColor))
        }
    }
}
