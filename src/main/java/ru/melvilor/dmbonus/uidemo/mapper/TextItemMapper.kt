/*
 * Builds a DmTextItem.State from one title string, which becomes both its id and its text, so two
 * items with equal titles share an id. Style, color, padding and margins are fixed presets.
 */
package ru.melvilor.dmbonus.uidemo.mapper

import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

object TextItemMapper {
    fun toTextItemState(itemsTitle: String): DmTextItem.State =
        DmTextItem.State(
            id = itemsTitle,
            text = itemsTitle,
            textStyle = TextStyleValue.Res(R.style.Regular_70_BaseLight2),
            textColor = ColorToken.Primary.light1,
            padding = DpRectPresets.presetRect068,
            margins = DpRectPresets.presetRect130
        )
}
