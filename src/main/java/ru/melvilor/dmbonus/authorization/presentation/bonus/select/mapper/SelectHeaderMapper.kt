/*
 * Maps the card-exists label into a centred, clickable text item state. Its text comes from
 * resources, and the caller's lambda is the click handler.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper

import android.view.Gravity
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the "I already have a card" link under the create button.
 */
class SelectHeaderMapper(private val resManager: ResourceProvider) {

    /**
     * The id is fixed, so every state built here has the same id.
     */
    fun getCardExistsButtonState(onClick: () -> Unit) = DmTextItem.State(
        id = "auth_bonus_select_exist_action_view",
        text = resManager.getString(R.string.cabinet_bonus_card_fork_have_btn_text),
        appearance = R.style.Regular_100_Secondary,
        click = onClick,
        gravity = Gravity.CENTER,
    )
}
