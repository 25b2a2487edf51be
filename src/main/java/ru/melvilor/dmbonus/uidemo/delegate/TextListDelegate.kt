/*
 * Text list demo delegate: toRecyclerItem builds a TextListItem.State from the mutable listType,
 * textStyle and maxLines over fixed sample strings, and getItems builds the settings controls
 * through TextListSettingsAction. onAction stores the DemoStateUpdater that getItems passes to
 * buildDelegate, so until onAction runs, buildDelegate receives a null parent.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.textlist.TextListItem
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class TextListDelegate : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    var listType: TextListItem.Type = TextListItem.Type.Number
    var textStyle: TextStyleValue = TextStyleToken.Regular.f70+ColorToken.Text.primary
    /**
     * Passed to the item as spacingLine in toRecyclerItem.
     */
    var maxLines: Int = 4

    /**
     * Evaluated once at construction, so its first entry is listType as it was then (Number).
     * Later changes to listType do not change this list.
     */
    val types: List<TextListItem.Type> = listOf(
        listType,
        TextListItem.Type.Bullet,
        TextListItem.Type.Icon(ImageValue.Res(R.drawable.ic_24_check))
    )

    override fun toRecyclerItem(): RecyclerItem =
        TextListItem.State(
            id = "uikit_text_list_item",
            width = ViewDimension.MatchParent,
            type = listType,
            values = sampleTexts,
            appearance = textStyle,
            spacingLine = maxLines,
            padding = DpRectPresets.presetRect046
        )

    override fun getType(): ItemType = ItemType.UiKitElementType(TextListItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> =
        buildDelegate(
            parent,
            TextListSettingsAction(this)
        ).items

    companion object {
        /**
         * Six entries, three of them containing a newline, so some rows show two or more lines of
         * text.
         */
        val sampleTexts = listOf(
            "Text list в одну строку",
            "Text list в одну строку",
            "Text list в одну строку",
            "Text list в одну строку\nText list в одну строку",
            "Text list в одну строку\nText list в одну строку",
            "Text list в одну строку Text list в одну строку\nText list в одну строку Text list в одну строку",
        )
    }
}
