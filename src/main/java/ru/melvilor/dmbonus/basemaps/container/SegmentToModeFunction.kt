package ru.melvilor.dmbonus.basemaps.container

import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class SegmentToModeFunction(private val segmentFragment: SelectDeliveryMapViewModel) : (SegmentedControlItem.Segment) -> Unit {
    /**
     * The first segment selects courier and the second selects store. Because this when is an
     * expression, it must cover every segment.
     */
    override fun invoke(segment: SegmentedControlItem.Segment): Unit =
        when (segment) {
            SegmentedControlItem.Segment.FIRST -> segmentFragment.setMode(SelectDeliveryMapViewModel.DeliveryMode.COURIER)
            SegmentedControlItem.Segment.SECOND -> segmentFragment.setMode(SelectDeliveryMapViewModel.DeliveryMode.STORE)
        }
}
