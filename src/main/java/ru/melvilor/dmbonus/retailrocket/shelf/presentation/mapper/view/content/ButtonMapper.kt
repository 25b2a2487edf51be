/*
 * Turns an optional shelf button model into a full-width, medium, main-kind button state, or
 * returns null when there is no button so the caller can leave it out. Text and click come
 * straight from the model, and each color string is parsed with the primary fill's matching color
 * passed as the default.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

object ShelfButtonMapper {

    /**
     * Gives the default background and text colors handed to parseColor.
     */
    private val primaryFill = ButtonItem.Fill.PRIMARY

    fun toState(shelfButton: RecommendShelfState.ButtonState?): ButtonItem.State? {
        val buttonState = shelfButton ?: return null
        return ButtonItem.State(
            id = "shelf_button_item_view",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill(
                backgroundColor = ColorValue.parseColor(buttonState.backgroundColor, defaultColor = primaryFill.backgroundColor),
                textColor = ColorValue.parseColor(buttonState.textColor, defaultColor = primaryFill.textColor),
            ),
            size = ButtonItem.Size.Medium(),
            width = ViewDimension.MatchParent,
            text = buttonState.text,
            onClick = { buttonState.onClick() },
        )
    }
}
