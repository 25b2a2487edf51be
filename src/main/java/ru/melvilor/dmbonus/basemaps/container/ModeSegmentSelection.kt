package ru.melvilor.dmbonus.basemaps.container

import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel.DeliveryMode
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem.Segment

/**
 * The mode switcher's selection when store is the first segment: the first segment is store, the
 * second courier.
 */
class CategoryClickReference(private val viewModel: SelectDeliveryMapViewModel) : (Segment) -> Unit {
    override fun invoke(segment: Segment) {
        viewModel.setMode(if (segment == Segment.FIRST) DeliveryMode.STORE else DeliveryMode.COURIER)
    }
}

/**
 * The mode switcher's selection when courier is the first segment (FIRST_DELIVERY_MODE courier):
 * the first segment is courier, the second store.
 */
class BuildFilterBlocksContinuation(private val viewModel: SelectDeliveryMapViewModel) : (Segment) -> Unit {
    override fun invoke(segment: Segment) {
        viewModel.setMode(if (segment == Segment.FIRST) DeliveryMode.COURIER else DeliveryMode.STORE)
    }
}
