/*
 * Collects basket-region states only while the owner is at least in the given lifecycle state,
 * cancelling below it and restarting on return.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion

class BasketRegionLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<BasketRegion.State?>,
    private val fragment: SelectDeliveryFragment
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed, building a fresh BasketRegionFlowCollector on
        // each restart.
        owner.repeatOnLifecycle(state) { BasketRegionFlowCollector(flow, fragment).collect() }
    }
}
