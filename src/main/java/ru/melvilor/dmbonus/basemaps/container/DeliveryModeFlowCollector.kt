/*
 * Collects the delivery-mode state flow, handing each emitted value to a DeliveryModeStateHandler
 * bound to the fragment.
 */
package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class DeliveryModeFlowCollector(private val flow: Flow<SegmentedControlItem.State?>, private val fragment: SelectDeliveryFragment) {
    suspend fun collect() {
        flow.collect(DeliveryModeStateHandler(fragment))
    }
}
