/*
 * Turns a segmented-control selection into a delivery mode on the view model, chosen by segment
 * ordinal.
 */
package ru.melvilor.dmbonus.basemaps.container

import kotlin.NoWhenBranchMatchedException
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel.DeliveryMode
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class SegmentChangeHandler(
    val owner: SelectDeliveryMapViewModel
): (SegmentedControlItem.Segment) -> Unit {

    /**
     * Any ordinal other than 0 or 1 throws NoWhenBranchMatchedException, so adding a segment needs
     * a new branch here.
     */
    override fun invoke(segment: SegmentedControlItem.Segment) {
        // The first segment selects store pickup, the second one courier delivery
        when (segment.ordinal) {
            0 -> owner.setMode(DeliveryMode.STORE)
            1 -> owner.setMode(DeliveryMode.COURIER)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
