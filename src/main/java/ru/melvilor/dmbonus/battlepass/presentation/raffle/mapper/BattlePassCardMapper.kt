/*
 * Builds the battle pass widget card state from a state model. The title becomes the header row
 * and the text becomes the body row. Each color string goes through parseColorOrDefault with its
 * own token for that slot. The shared pixel sizes are computed once in the object and reused on
 * every call.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.OpenHistorySheetAction
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem
import ru.melvilor.dmbonus.battlepass.utils.parseColorOrDefault
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

object BattlePassCardMapper {

    /**
     * Uses with(model) so that title, text and backgroundColor resolve against the model.
     * spacingPx and iconSizePx still come from this object.
     */
    fun mapCardItem(
        model: BattlePassDataModel.StateModel,
        progressHandler: OpenHistorySheetAction?,
    ) = with(model) {
        // The id is fixed, so every card built here has the same id. Only the body row gets an
        // explicit icon size. Both rows use spacingPx as icon padding.
        BattlePassWidgetCardItem.State(
            id = "battle_pass_widget_text_view",
            headerState = CompoundIconTextItem.State(
                text = title.text,
                textAppearance = R.style.Bold_135B,
                textColor = title.textColor.parseColorOrDefault(ColorToken.Common.DM.light4),
                iconLeft = title.iconUrl?.let { CompoundIconTextItem.Icon(ImageValue.Url(it)) },
                iconPadding = spacingPx,
                width = ViewDimension.WrapContent,
            ),
            bodyState = CompoundIconTextItem.State(
                text = text.text,
                textAppearance = R.style.Bold_160B,
                textColor = text.textColor.parseColorOrDefault(ColorToken.Base.light4),
                iconLeft = text.iconUrl?.let { CompoundIconTextItem.Icon(ImageValue.Url(it)) },
                iconSize = iconSizePx,
                iconPadding = spacingPx,
                margins = DpRectPresets.presetRect106,
                width = ViewDimension.WrapContent,
            ),
            backgroundColor = backgroundColor.parseColorOrDefault(ColorToken.Base.dark60),
            isClickable = progressHandler != null,
            onClick = progressHandler?.let { { it.invoke() } },
        )
    }

    /**
     * Converted from 4 dp once, at object initialization, and shared by the header and body rows.
     */
    private val spacingPx: Int = dpToPx(4.dp)

    private val iconSizePx: Int = dpToPx(24.dp)
}
