/*
 * Builds the state of a full-width, medium, primary button for the advertisement dialog, with a
 * fixed id and its text read from resources on every call.
 */
package ru.melvilor.dmbonus.advertisement.presentation.information.mapper

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ButtonItemMapper(
    private val resManager: ResourceProvider
) {

    /**
     * onClick is called through a new wrapper lambda rather than passed on as it is.
     */
    fun map(onClick: () -> Unit): ButtonItem.State =
        ButtonItem.State(
            id = "advertisement_button_view",
            text = resManager.getString(R.string.advertisement_close),
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect014,
            onClick = { onClick() },
        )

}
