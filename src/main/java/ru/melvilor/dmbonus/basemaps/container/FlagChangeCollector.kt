/*
 * Treats every emitted flag as a trigger to recompute the fragment's select-region visibility; the
 * Boolean value itself is ignored.
 */
package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment.Companion.updateSelectRegionVisibility

class FlagChangeCollector(private val fragment: SelectDeliveryFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.updateSelectRegionVisibility()
    }
}
