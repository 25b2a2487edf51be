/*
 * Binds each toolbar state from the flow to the fragment's toolbar view while the lifecycle owner
 * is at least minState. repeatOnLifecycle cancels collection when the owner drops below that state
 * and restarts it when the state is reached again.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class OrderDetailToolbarCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<DmToolbar.ToolbarState>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect {
                fragment.binding.ordersToolbar.bindState(it)
            }
        }
    }
}
