package ru.melvilor.dmbonus.user.session.presentation.exit.mapper

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem

object ExitButtonMapper {

    /**
     * While extLoading is set, the button shows progress and stays disabled. A null clickAction
     * gives a click that does nothing.
     */
    fun createExitButtonState(
        title: String?,
        fill: ButtonItem.Fill,
        viewId: String,
        extLoading: Boolean,
        clickAction: (() -> Unit)?
    ) = ButtonItem.State(
        id = viewId,
        size = ButtonItem.Size.Medium(),
        kind = ButtonItem.Kind.MAIN,
        fill = fill,
        text = title,
        width = ViewDimension.MatchParent,
        useProgress = extLoading,
        enabled = !extLoading,
        onClick = { clickAction?.invoke() }
    )

}
