/*
 * Collects delivery-mode states only while the owner is at least in the given lifecycle state;
 * repeatOnLifecycle cancels collection below it and restarts it on return.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class DeliveryModeLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<SegmentedControlItem.State?>,
    private val fragment: SelectDeliveryFragment
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed, with a new collector per restart.
        owner.repeatOnLifecycle(state) { DeliveryModeFlowCollector(flow, fragment).collect() }
    }
}
