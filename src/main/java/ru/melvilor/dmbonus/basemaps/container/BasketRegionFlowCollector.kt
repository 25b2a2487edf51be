/*
 * Collects the basket-region state flow, passing each emitted value to a
 * BasketRegionStateCollector bound to the fragment.
 */
package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion

class BasketRegionFlowCollector(private val flow: Flow<BasketRegion.State?>, private val fragment: SelectDeliveryFragment) {
    suspend fun collect() {
        flow.collect(BasketRegionStateCollector(fragment))
    }
}
