/*
 * Builds one demo label from a set of mutable flags and supplies the controls that edit those
 * flags. toRecyclerItem reads every flag again on each call, so an item rebuilt after a toggle
 * shows the new values. onAction stores the screen updater. getItems passes that updater to
 * buildDelegate together with a LabelConfigurations bound to this instance, which is how the
 * controls reach both the flags and the screen.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.label.LabelItem

class LabelDelegate : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    // LabelItem.State
    var hasIcon = false
    var hasLink = false
    var matchParentWidth = false
    var longText = false
    var style = LabelItem.Style.NOTE

    var size = LabelItem.Size.Size24

    /**
     * Held as a TextStyleValue, but only the Res form reaches the label, as toRecyclerItem shows.
     */
    var textStyle = TextStyleToken.Regular.value

    /**
     * Each flag picks one of two fixed values. For example, longText false gives the text "label",
     * and hasIcon false leaves iconRight null.
     */
    override fun toRecyclerItem(): RecyclerItem {
        val title = if (longText) "long very long text so long long long long long longlong very long text so long long long long long long"
            else "label"

        val iconRes = if (hasIcon) R.drawable.ic_16_ship_instore
            else null

        val link = if (hasLink) "link"
            else null

        val width = if (matchParentWidth) ViewDimension.MatchParent
            else ViewDimension.WrapContent

        return LabelItem.State(
            id = "melvilor_id_label_demo",
            text = title,
            iconRight = iconRes,
            url = link,
            textStyle = (textStyle as? TextStyleValue.Res)?.value,
            width = width,
            size = size,
            style = style,
            onClick = LabelStateHandler(),
            margins = DpRectPresets.presetRect102
        )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(LabelItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> {
        // parent stays null until onAction runs, so call onAction first if the controls
        // should be able to notify the screen. The controls are LabelConfigurations' (the kit's sizes and styles).
        return buildDelegate(parent, LabelConfigurations(this)).items
    }
}
