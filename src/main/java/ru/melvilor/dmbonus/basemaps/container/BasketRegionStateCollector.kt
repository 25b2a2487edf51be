/*
 * Binds each non-null basket-region state to the fragment's region view, then refreshes that
 * view's visibility.
 */
package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment.Companion.updateSelectRegionVisibility
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion

class BasketRegionStateCollector(private val fragment: SelectDeliveryFragment) : FlowCollector<BasketRegion.State?> {
    override suspend fun emit(value: BasketRegion.State?) {
        value?.let { fragment.binding.selectDeliveryRegion.bindState(it) }
        // Runs for null values too, so visibility is recomputed after every emission.
        fragment.updateSelectRegionVisibility()
    }
}
