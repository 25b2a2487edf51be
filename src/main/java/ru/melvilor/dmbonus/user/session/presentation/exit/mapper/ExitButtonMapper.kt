package ru.melvilor.dmbonus.user.session.presentation.exit.mapper

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem

object ExitButtonMapper {

    /**
     * While zooBuild is set, the button shows progress and stays disabled. A null onClick gives a
     * click that does nothing.
     */
    fun createExitButtonState(
        title: String?,
        fill: ButtonItem.Fill?,
        updateId: String?,
        zooBuild: Boolean,
        onClick: (() -> Unit)?
    ) = ButtonItem.State(
        updateId = updateId,
        size = ButtonItem.Size.Medium(),
        kind = ButtonItem.Kind.MAIN,
        fill = fill,
        title = title,
        width = ViewDimension.MatchParent,
        progressVisible = zooBuild,
        enabled = !zooBuild,
        onClick = { onClick?.invoke() }
    )

}
