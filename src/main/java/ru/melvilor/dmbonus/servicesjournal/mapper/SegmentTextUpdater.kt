/*
 * Callback for a two-segment control that writes the chosen group's value into a field value
 * holder. FIRST picks the first group and any other segment picks the second; a missing group
 * yields an empty string.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormFieldItemData
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class SegmentTextUpdater(
    private val target: ServicesFormMapper.ServicesFormFieldItemValue,
    private val firstGroup: ServicesFormFieldItemData.GroupValue?,
    private val secondGroup: ServicesFormFieldItemData.GroupValue?,
) : Function1<SegmentedControlItem.Segment, Unit> {
    override fun invoke(segment: SegmentedControlItem.Segment) {
        target.value = (if (segment == SegmentedControlItem.Segment.FIRST) firstGroup else secondGroup)?.value.orEmpty()
    }
}
