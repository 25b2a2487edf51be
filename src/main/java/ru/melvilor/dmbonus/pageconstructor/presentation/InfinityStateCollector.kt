/*
 * Collects the infinity-state flow only while the owner's lifecycle is at least minState,
 * restarting with a new InfinityStateBinder on each re-entry and cancelling on drop below;
 * collect() suspends until the lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.flow.Flow

internal class InfinityStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<InfinityState>,
    private val host: PageConstructorFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(InfinityStateBinder(host))
        }
    }
}
