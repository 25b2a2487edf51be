package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

object HeaderMapper {

    private val headerDefaultColor = ColorToken.transparentBlack5
    private val headerDefaultStyle = FontStyle.BOLD

    fun map(
        header: RecommendShelfState.HeaderState,
        padding: DpRect,
    ): DmTextItem.State {
        // Each missing header field falls back on its own: the color to transparentBlack5, the
        // size to 24f and the style to bold.
        return DmTextItem.State(
            testTag = "shelf_header_item_view",
            text = header.text,
            textStyleValue = TextStyleValue.Custom(
                color = ColorValue.parseColor(header.textColor, default = headerDefaultColor),
                fontSize = header.textSize ?: 24f,
                fontStyle = header.textStyle ?: headerDefaultStyle,
            ),
            padding = padding,
            viewDimension = ViewDimension.MatchParent
        )
    }
}
