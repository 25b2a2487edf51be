/*
 * Serves as the snackbar action built by FillBasketListAction15, opening authorization with the
 * gift card reason text and AuthorizationReason.GiftCard.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.ui.R

internal class FillBasketListAuthAction15(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.nav.openAuthorization(viewModel.app.getString(R.string.gift_card_auth_reason_text), AuthorizationReason.GiftCard, false)
    }
}
