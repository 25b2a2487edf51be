/*
 * Binds each non-null toolbar state from the flow to the fragment's toolbar, but only while the
 * lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<DmToolbar.ToolbarState?>,
    private val screen: FamilyFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                if (state != null) screen.toolbar?.bindState(state)
            }
        }
    }
}
