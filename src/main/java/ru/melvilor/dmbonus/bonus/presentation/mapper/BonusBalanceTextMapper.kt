/*
 * Builds the text item state that shows a bonus card balance: createBalanceItem hands its
 * arguments to createState, which fixes the id, tag, bold style and corner radius so that only the
 * text and its color vary between calls.
 */
package ru.melvilor.dmbonus.bonus.presentation.mapper

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class BonusBalanceTextMapper(
    private val resManager: ResourceProvider
) {
    fun createBalanceItem(color: Int, value: String) = createState(
        value = value,
        color = color
    )

    private fun createState(
        value: String,
        color: Int
    ): DmTextItem.State {
        return DmTextItem.State(
            id = "bonus_card_balance_text_item_view",
            tag = "bonus_card_balance_text_tag",
            text_color = ColorValue.Res(color),
            text = value,
            text_style = R.style.Bold_160B,
            rect_corner_radius = DpRectPresets.textItemRect,
        )
    }
}
