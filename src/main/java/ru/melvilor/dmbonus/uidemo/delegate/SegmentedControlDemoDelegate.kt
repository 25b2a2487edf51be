/*
 * Shows a two-segment control whose size, main style, selected-segment style, enabled flag and
 * subtitles are set through demo radio groups and switches. getItems builds those controls with
 * buildDelegate over property references, so each edit writes straight into the fields below.
 * toRecyclerItem maps the current fields into SegmentedControlItem.State. A tap on a segment goes
 * through onChangeItem, which stores the choice and asks the stored parent to refresh.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper

class SegmentedControlDemoDelegate : DemoDelegate, DemoActionHandler {

    override fun getType(): ItemType = ItemType.UiKitElementType(SegmentedControlItem::class.java)

    private var parent: DemoStateUpdater? = null
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // (ConfigurationAction.kt holds these controls in another form, next to a pet vaccination class of another version)
        addRadioGroupDefault(::mainStyle, ItemMapper.fromPairs(SegmentedControlItem.MainStyle.entries.map { it.name.lowercase() to it }))
        addRadioGroup(::size, {}, ItemMapper.fromPairs(SegmentedControlItem.Size.entries.map { it.name.lowercase() to it }))
        addRadioGroup(::segmentStyle, {}, ItemMapper.fromPairs(SegmentedControlItem.SegmentStyle.entries.map { it.name.lowercase() to it }))
        addSwitch(::enabled)
        addSwitch(::hasText)
    }.items

    /**
     * Adds or removes the same subtitle on both segments together.
     */
    var hasText: Boolean = false
    /**
     * Not offered as a control; only onChangeItem changes it.
     */
    var selected: SegmentedControlItem.Segment = SegmentedControlItem.Segment.FIRST
    var enabled: Boolean = true
    var size: SegmentedControlItem.Size = SegmentedControlItem.Size.SIZE52
    var mainStyle: SegmentedControlItem.MainStyle = SegmentedControlItem.MainStyle.FLAT
    var segmentStyle: SegmentedControlItem.SegmentStyle = SegmentedControlItem.SegmentStyle.BLUE
    /**
     * Fixed style for unselected segments while the control is enabled.
     */
    val defaultStyle = SegmentedControlItem.SegmentStyle.WHITE

    override fun toRecyclerItem(): RecyclerItem {
        // When enabled is false, only the unselected segments switch to DISABLED; the selected
        // segment keeps segmentStyle.
        val activeStyle = if (enabled) defaultStyle else SegmentedControlItem.SegmentStyle.DISABLED
        return SegmentedControlItem.State(
            id = "melvilor_id_segmented_control_item_demo",
            onSelectAction = ::onChangeItem,
            size = size,
            mainStyle = mainStyle,
            selectedSegmentStyle = segmentStyle,
            unselectedSegmentStyle = activeStyle,
            selectedSegment = selected,
            firstSegmentTitle = "FirstTitle",
            firstSegmentSubtitle = if (hasText) "some text" else null,
            secondSegmentTitle = "SecondTitle",
            secondSegmentSubtitle = if (hasText) "some text" else null,
        )
    }

    /**
     * The parent is notified even when the same segment is tapped again, so every tap triggers a
     * refresh.
     */
    private fun onChangeItem(newSegment: SegmentedControlItem.Segment) {
        if (selected != newSegment) {
            selected = newSegment
        }
        parent?.onEvent()
    }
}
