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

    var textStyle = TextStyleToken.Regular.value

    /**
     * Each call builds a new state from the current field values, so changes made through the
     * switches and selectors below show up on the next build.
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
            model = "melvilor_id_label_demo",
            title = title,
            iconRes = iconRes,
            link = link,
            textStyle = textStyle,
            width = width,
            size = size,
            style = style,
            clickHandler = { },
            rect = DpRectPresets.presetRect102
        )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(LabelItem::class.java)

    override fun attachParent(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> {
        // parent stays null until attachParent runs, so call attachParent first if the controls
        // should be able to notify the screen.
        return buildDelegate(parent) {
            switch(::hasIcon)
            switch(::hasLink)
            switch(::matchParentWidth)
            switch(::longText)

            // The default here must match the field's initial value (Regular). Otherwise the
            // preselected option and the rendered label disagree before the first change.
            select(
                ::textStyle,
                TextStyleToken.Bold.value,
                TextStyleToken.Medium.value,
                TextStyleToken.Regular.value,
                default = TextStyleToken.Regular.value
            )

            // The default must stay equal to the initial size (Size24), for the same reason as the
            // text style above.
            select(
                ::size,
                LabelItem.Size.Size16,
                LabelItem.Size.Size24,
                LabelItem.Size.Size32,
                default = LabelItem.Size.Size24
            )

            // The default must match the initial style, NOTE. Every style listed here becomes one
            // selectable option.
            select(
                ::style,
                LabelItem.Style.PRIORITY,
                LabelItem.Style.NOTE,
                LabelItem.Style.INFLUENCING_PHANTOM,
                LabelItem.Style.INFO,
                LabelItem.Style.ELATED_FANTOM,
                LabelItem.Style.INFLUENCING,
                LabelItem.Style.DISCOUNT,
                LabelItem.Style.ELATED,
                LabelItem.Style.WARNING,
                LabelItem.Style.VERSION,
                LabelItem.Style.VERSION_PHANTOM,
                LabelItem.Style.VERSION_ERROR,
                LabelItem.Style.DEFAULT,
                LabelItem.Style.NEUTRAL,
                default = LabelItem.Style.NOTE
            )
        }.items
    }
}
