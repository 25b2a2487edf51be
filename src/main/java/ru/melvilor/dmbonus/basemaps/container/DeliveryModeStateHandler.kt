/*
 * Shows each non-null delivery-mode state on the fragment's mode switcher and hides the switcher
 * when the state is null.
 */
package ru.melvilor.dmbonus.basemaps.container

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class DeliveryModeStateHandler(private val fragment: SelectDeliveryFragment) : FlowCollector<SegmentedControlItem.State?> {
    override suspend fun emit(value: SegmentedControlItem.State?) {
        if (value != null) {
            fragment.binding.selectDeliveryModeSwitcher.bindState(value)
        } else {
            // This branch only hides the switcher and never makes it visible again.
            fragment.binding.selectDeliveryModeSwitcher.visibility = View.GONE
        }
    }
}
