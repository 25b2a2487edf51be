package ru.melvilor.dmbonus.authorization.presentation.delete.mapper

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DeleteAccountButtonItemMapper(
    private val resManager: ResourceProvider
) {

    /**
     * Builds a full-width primary button. The title is read from resources on every call, and
     * the id is the same fixed value each time.
     */
    fun map(onClick: () -> Unit) = ButtonItem.State(
        id = "auth_delete_account_button_view",
        text = resManager.getString(R.string.auth_deleted_account_action_title),
        kind = ButtonItem.Kind.MAIN,
        size = ButtonItem.Size.Medium(),
        fill = ButtonItem.Fill.PRIMARY,
        width = ViewDimension.MatchParent,
        onClick = { onClick() },
        dmPadding = DpRectPresets.presetRect007
    )
}
