/*
 * Renders a discount label with a fixed value of 14 whose size and fill can be switched through
 * two radio groups. onAction stores the DemoStateUpdater that toRecyclerItem and getItems both
 * use. Until onAction runs, parent is null, so toRecyclerItem skips its update and buildDelegate
 * receives null. The radio groups bind to the size and fill properties, and toRecyclerItem reads
 * them on every build.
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
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class LabelDiscountDemoDelegate(
    private val resManager: ResourceProvider
) : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    /**
     * Medium and FOCUS are the starting selections, and both appear among the radio options.
     */
    var size: LabelDiscountItem.Size = LabelDiscountItem.Size.Medium
    var fill: LabelDiscountItem.Fill = LabelDiscountItem.Fill.FOCUS

    override fun toRecyclerItem(): RecyclerItem {
        // Runs on every build; the safe call skips it until onAction has set parent.
        parent?.updateSelectedIndex(ContextCompat.getColor(resManager.context, R.color.base100))

        // The id is constant, so each rebuild yields the same item with the current size and fill.
        return LabelDiscountItem.State(
            id = "melvilor_id_label_discount_demo",
            value = 14,
            size = size,
            fill = fill,
            margins = DpRectPresets.presetRect050
        )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(LabelDiscountItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        // The qualified this is needed because the parameter shadows the property of the same
        // name.
        this@LabelDiscountDemoDelegate.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // (its controls sat merged in the gift card screen's GiftCardActionFunction)
        // Only Small and Medium are offered here.
        addRadioGroupDefault(::size, ItemMapper.fromPairs(listOf("Small" to LabelDiscountItem.Size.Small, "Medium" to LabelDiscountItem.Size.Medium)))
        // All four fills are offered, each labelled with its constant's exact name.
        addRadioGroupDefault(::fill, ItemMapper.fromPairs(listOf(
            "FOCUS" to LabelDiscountItem.Fill.FOCUS,
            "FOCUS_OUTLINE" to LabelDiscountItem.Fill.FOCUS_OUTLINE,
            "NICE" to LabelDiscountItem.Fill.NICE,
            "NICE_OUTLINE" to LabelDiscountItem.Fill.NICE_OUTLINE,
        )))
    }.items
}
