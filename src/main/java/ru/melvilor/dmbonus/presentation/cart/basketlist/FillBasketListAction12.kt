/*
 * Shows the blocked-bonus-card error string as a navigator message, resolving the text through the
 * view model's application.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.ui.R

internal class FillBasketListAction12(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.nav.showMessage(viewModel.app.getString(R.string.basket_bonus_card_blocked_snake_error), true)
    }
}
