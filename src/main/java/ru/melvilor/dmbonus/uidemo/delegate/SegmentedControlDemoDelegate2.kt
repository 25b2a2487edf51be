/*
 * Builds a demo SegmentedControlItemV2 whose fill, size, selected segment and label length come
 * from the public fields, producing a new State on each toRecyclerItem call. Selecting a segment
 * in the rendered control calls onSelect, which stores the choice in segment so the next rebuilt
 * state keeps it. onAction records the host updater for getItems, whose builder block adds nothing
 * here.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2

class SegmentedControlDemoDelegate2 : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    var isFullWidth: Boolean = false
    /**
     * When true, all four labels share one long wrapping text; otherwise the first segment shows
     * "Title" and the second shows "Caption".
     */
    var useLongText: Boolean = false

    var fill: SegmentedControlItemV2.Fill = SegmentedControlItemV2.Fill.Additional
    var size: SegmentedControlItemV2.Size = SegmentedControlItemV2.Size.LARGE
    var isVisible: Boolean = true
    /**
     * This is the initial selection; onSelect overwrites it when the user picks another segment.
     */
    var segment: SegmentedControlItemV2.Segment = SegmentedControlItemV2.Segment.FIRST

    override fun getType(): ItemType = ItemType.UiKitElementType(SegmentedControlItemV2::class.java)

    override fun toRecyclerItem(): RecyclerItem {
        return SegmentedControlItemV2.State(
            // (the kit's V2 control has no visibility or full-width settings)
            id = "melvilor_id_segmented_control_v2_demo",
            fill = fill,
            size = size,
            selectedSegment = segment,
            titleFirst = if (useLongText) "Очень длинный текст с переносами" else "Title",
            captionFirst = if (useLongText) "Очень длинный текст с переносами" else "Title",
            titleSecond = if (useLongText) "Очень длинный текст с переносами" else "Caption",
            captionSecond = if (useLongText) "Очень длинный текст с переносами" else "Caption",
            margins = DpRectPresets.presetRect046,
            onSelect = ::onSelect
        )
    }

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {

    }.items

    /**
     * Only updates the field and does not notify parent, so the change appears only when the state
     * is next built.
     */
    private fun onSelect(segment: SegmentedControlItemV2.Segment) {
        this@SegmentedControlDemoDelegate2.segment = segment
    }


}
