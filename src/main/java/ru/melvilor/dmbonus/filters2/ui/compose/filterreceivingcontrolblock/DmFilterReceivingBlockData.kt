/*
 * Carries everything the address section needs: the shown text, the control kind, the address
 * click handler, the current segment, both segment titles and the callback for a segment choice.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filterreceivingcontrolblock

import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

/**
 * Both segment titles must be passed but may be null, and if either is null the segmented control
 * is hidden; selectedSegment starts at FIRST.
 */
data class DmFilterReceivingBlockData(
    val value: String = "",
    val kind: ReceivingControlItemV2.Kind,
    val onAddressClick: () -> Unit,
    val selectedSegment: DmSegmentedControlDefaults.Segment = DmSegmentedControlDefaults.Segment.FIRST,
    val titleFirstSegment: String?,
    val titleSecondSegment: String?,
    val onSelectSegment: (DmSegmentedControlDefaults.Segment) -> Unit
)
