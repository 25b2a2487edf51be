/*
 * Collects a Boolean toggle flow, forwarding each value to a ToggleStateCollector for the
 * fragment.
 */
package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.Flow

class ToggleFlowCollector(private val flow: Flow<Boolean>, private val fragment: SelectDeliveryFragment) {
    suspend fun collect() {
        flow.collect(ToggleStateCollector(fragment))
    }
}
