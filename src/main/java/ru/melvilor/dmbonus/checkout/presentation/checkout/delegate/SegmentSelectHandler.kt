/*
 * Function object that forwards each chosen segment of a segmented control to the alternative
 * delivery delegate's onSegmentSelected.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class SegmentSelectHandler(private val receiver: AlternativeDeliveryDelegate) : (SegmentedControlItem.Segment) -> Unit {

    override fun invoke(segment: SegmentedControlItem.Segment) {
        receiver.onSegmentSelected(segment)
    }

}
