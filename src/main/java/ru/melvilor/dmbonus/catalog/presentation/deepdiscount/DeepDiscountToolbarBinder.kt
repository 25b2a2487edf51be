/*
 * Applies each non-null toolbar state from the flow to the fragment's toolbar, collecting only
 * while the owner's lifecycle is at least the given state and restarting collection each time it
 * returns there.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class DeepDiscountToolbarBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<DmToolbar.ToolbarState?>,
    private val viewHolder: DeepDiscountEndedFragment
) {
    /**
     * Suspends until the owner is destroyed, so it must be launched separately from other binders.
     */
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                flow.collect {
                        // Nulls, such as a state flow's initial value, are ignored.
                        it ?: return@collect
                    viewHolder.toolbar?.bindState(it)
                }
        }
    }
}
