/*
 * Drives the category page toolbar from a nullable state flow, collected only while the owner's
 * lifecycle is at least the given state: each non-null state is bound and the toolbar shown, while
 * null hides it.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

internal class DmToolbarStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<DmToolbar.ToolbarState?>,
    private val fragment: CategoryPageFragment
) {

    suspend fun collect() {
        // Each time the lifecycle falls below the state, collection is cancelled, and it starts
        // again on re-entry; the call itself returns only on destruction.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(object : FlowCollector<DmToolbar.ToolbarState?> {
                override suspend fun emit(value: DmToolbar.ToolbarState?) {
                    // The toolbar is read from the fragment's binding on each emission rather than
                    // held as a field.
                    val toolbar = fragment.binding.toolbarView
                    if (value != null) {
                        toolbar.bindState(value)
                        toolbar.isVisible = true
                    } else {
                        // The last bound state stays on the hidden toolbar.
                        toolbar.isVisible = false
                    }
                }
            })
        }
    }
}
