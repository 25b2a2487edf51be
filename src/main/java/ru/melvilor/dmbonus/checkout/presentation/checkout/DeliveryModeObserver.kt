/*
 * Mirrors the observed alternative delivery mode onto the segmented control through the
 * alternative-delivery delegate: DEFAULT selects the first segment, and every other mode selects
 * the second.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class DeliveryModeObserver(private val viewModel: CheckoutViewModel) : Observer<AlternativeDeliveryMode> {

    override fun onChanged(mode: AlternativeDeliveryMode) {
        viewModel.delegateHolder.alternativeDeliveryDelegate.onSegmentSelected(if (mode == AlternativeDeliveryMode.DEFAULT) SegmentedControlItem.Segment.FIRST else SegmentedControlItem.Segment.SECOND)
    }
}
