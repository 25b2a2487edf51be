/*
 * Builds the state of the bold bonus-amount text row. The caller supplies the text, colour
 * resource and padding, while the id and text style are fixed.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.zoo.R

object BonusViewMapper {

    /**
     * The id is constant, so every row built here has the same identifier.
     */
    fun bonusTextItem(value: String, color: ColorValue.Res, padding: DpRect): DmTextItem.State {
        return DmTextItem.State(
            id = "bonus_card_operation_bonus_view",
            text = value,
            color = color,
            style = R.style.Bold_160B_BaseDark,
            padding = padding
        )
    }

}
