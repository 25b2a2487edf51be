/*
 * Maps the create-card label into a medium, main-kind, primary-filled button state that matches
 * its parent's width.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the "create a bonus card" button.
 */
class SelectItemsMapper(
    private val resManager: ResourceProvider
) {

    /**
     * Each call makes a new wrapping lambda, so onClick is not the instance passed in, and the
     * caller's lambda runs only when the button is clicked.
     */
    fun getCreateBonusButtonState(onClick: () -> Unit) = ButtonItem.State(
        id = "auth_bonus_select_create_action_view",
        kind = ButtonItem.Kind.MAIN,
        size = ButtonItem.Size.Medium(),
        fill = ButtonItem.Fill.PRIMARY,
        text = resManager.getString(R.string.cabinet_bonus_card_fork_create_text),
        onClick = { onClick() },
        width = ViewDimension.MatchParent,
    )
}
