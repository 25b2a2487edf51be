package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.view.View

/**
 * The gift card list's toolbar icon (kind 0, the one kind the list passes): opens the sheet about
 * gift cards, the destination (action_gift_card_info) that CabinetNavigator.logout navigates to.
 */
class ToolbarIconAction(private val viewModel: GiftCardsViewModel, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.cabinetNavigator.logout()
    }
}
