/*
 * Builds the full-width text state for a shelf header from its model and the caller's paddings.
 * Any style field the model leaves null falls back to a fixed default: transparentBlack5 as the
 * color default, 24f for size and bold for font style.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

object ShelfHeaderMapper {

    private val headerDefaultColor = ColorToken.transparentBlack5
    private val headerDefaultStyle = FontStyle.BOLD

    fun toState(
        shelfHeader: RecommendShelfState.HeaderState,
        paddings: DpRect,
    ): DmTextItem.State {
        return DmTextItem.State(
            id = "shelf_header_item_view",
            text = shelfHeader.text,
            textStyle = TextStyleValue.Custom(
                color = ColorValue.parseColor(shelfHeader.textColor, defaultColor = headerDefaultColor),
                size = shelfHeader.textSize ?: 24f,
                fontStyle = shelfHeader.textStyle ?: headerDefaultStyle,
            ),
            padding = paddings,
            width = ViewDimension.MatchParent
        )
    }
}
