/*
 * Runs the block returned by CartCheckoutCollectBlock for flow and fragment, only while owner is
 * at least minState.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal suspend fun stateCollector(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<RecyclerItem?>,
    fragment: CartFragment,
) {
    owner.repeatOnLifecycle(minState) {
        // Called again, with a newly built block, each time the lifecycle returns to minState.
        CartCheckoutCollectBlock(flow, fragment)()
    }
}
