package ru.melvilor.dmbonus.user.session.presentation.base.mapper

import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.DpRectPresets

object ButtonNarrowStateMapper {

    @JvmStatic
    fun createSessionButtonState(
        caption: String,
        onClick: () -> Unit,
    ): ButtonNarrowItem.State {
        // The id is a fixed string, so every button made here carries the same id. The caption
        // is wrapped as a plain text value.
        return ButtonNarrowItem.State(
            id = "user_session_button_view",
            caption = TextValueState(
                value = caption,
            ),
            fill = ButtonNarrowItem.Fill.FOCUS,
            size = ButtonNarrowItem.Size.LARGE,
            margins = DpRectPresets.presetRect049,
            onClick = onClick,
        )
    }

}
