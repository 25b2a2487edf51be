/*
 * Drives the short discount label demo. Size and style are mutable fields edited through two radio
 * groups built from every enum entry's name, and toRecyclerItem turns the current pair into a
 * label state on each call. parentScreen is null until onAction supplies it; until then, getItems
 * hands null to buildDelegate, and toRecyclerItem skips the parent update.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class LabelDiscountShortDelegate(
    private val resManager: ResourceProvider,
) : DemoDelegate,
    DemoActionHandler {

    var parentScreen: DemoStateUpdater? = null

    /**
     * Starts at Small, and the size radio group overwrites it through the property reference.
     */
    var size: LabelDiscountShortItem.Size = LabelDiscountShortItem.Size.Small

    /**
     * Starts at FOCUS and is passed to the state as fill.
     */
    var style: LabelDiscountShortItem.Style = LabelDiscountShortItem.Style.FOCUS

    override fun getType(): ItemType = ItemType.UiKitElementType(LabelDiscountShortItem::class.java)

    /**
     * Each group is bound to a property reference, so a selection writes the field directly;
     * option labels come from the enum names.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parentScreen) {
        addRadioGroupDefault(
            this@LabelDiscountShortDelegate::size,
            ItemMapper.fromPairs(LabelDiscountShortItem.Size.entries.map { Pair(it.name, it) })
        )
        addRadioGroupDefault(
            this@LabelDiscountShortDelegate::style,
            ItemMapper.fromPairs(LabelDiscountShortItem.Style.entries.map { Pair(it.name, it) })
        )
    }.items

    override fun toRecyclerItem(): RecyclerItem {
        // Runs before the state is built on every call, and the safe call makes it a no-op while
        // no parent is attached.
        parentScreen?.updateSelectedIndex(
            ContextCompat.getColor(resManager.context, R.color.base100)
        )
        // The chosen size goes in the size argument, not margins.
        return LabelDiscountShortItem.State(
            id = "melvilor_id_label_discount_short_demo",
            size = size,
            margins = DpRectPresets.presetRect050,
            fill = style
        )
    }

    override fun onAction(parent: DemoStateUpdater) {
        parentScreen = parent
    }
}
