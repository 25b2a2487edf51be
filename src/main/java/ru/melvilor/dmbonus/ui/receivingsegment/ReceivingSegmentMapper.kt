/*
 * Builds the receiving segment list item from a receiving kind, a selection flag and a callback.
 * getState decides which parts exist, and getSegmentControlState picks the first segment's label
 * from the kind. It also passes the segmented control's selection back to the caller as a boolean.
 */
package ru.melvilor.dmbonus.ui.receivingsegment

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

object ReceivingSegmentMapper {

    /**
     * Returns null for UNDEFINED, which makes the row hide the segmented control; the other kinds
     * share one label per group: store kinds, pickup points and delivery.
     */
    private fun getSegmentControlState(
        kind: ReceivingControlItemV2.Kind,
        resManager: ResourceProvider,
        isSelected: Boolean,
        onSelected: (Boolean) -> Unit
    ) = when (kind) {
        ReceivingControlItemV2.Kind.MELVILOR,
        ReceivingControlItemV2.Kind.ZOOZAVR,
        ReceivingControlItemV2.Kind.MELVILOR_MINI,
        ReceivingControlItemV2.Kind.ESHE -> resManager.getString(R.string.segmented_control_in_my_store)
        ReceivingControlItemV2.Kind.PVZ,
        ReceivingControlItemV2.Kind.POSTAMAT -> resManager.getString(R.string.segmented_control_in_my_pos)
        ReceivingControlItemV2.Kind.DELIVERY -> resManager.getString(R.string.segmented_control_in_my_address)
        ReceivingControlItemV2.Kind.UNDEFINED -> null
    }?.let { customText ->
        SegmentedControlItemV2.State(
            id = "segment_control_for_optional_address",
            fill = SegmentedControlItemV2.Fill.SpecialAdditional,
            size = SegmentedControlItemV2.Size.SMALL,
            checkSide = if (isSelected) SegmentedControlItemV2.Segment.SECOND else SegmentedControlItemV2.Segment.FIRST,
            firstLabelPrimary = customText,
            firstInBackground = resManager.getString(R.string.segmented_control_all_products),
            textStyle = TextStyleToken.Regular.f70,
            onSelected = { onSelected(it == SegmentedControlItemV2.Segment.SECOND) }
        )
    }

    fun getState(
        kind: ReceivingControlItemV2.Kind,
        isSelected: Boolean,
        receivingState: ReceivingControlItemV2.State?,
        withTitle: Boolean = false,
        resManager: ResourceProvider,
        isFloatingFilter: Boolean = false,
        onSelected: (Boolean) -> Unit
    ) = ReceivingSegmentControlItem.State(
        id = "receiving_segment_for_optional_address",
        title = if (withTitle) {
            resManager.getString(R.string.receiving_segment_control_title)
        } else null,
        segmentedState = if (!isFloatingFilter) {
            getSegmentControlState(kind, resManager, isSelected, onSelected)
        } else null,
        receivingState = if (!isFloatingFilter) {
            receivingState
        } else null
    )
}
