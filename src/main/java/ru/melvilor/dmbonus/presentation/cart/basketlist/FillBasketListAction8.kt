/*
 * Logs the same bonus-card basket-edit event as FillBasketListAction11, but then opens
 * authorization with the basket reason text and AuthorizationReason.BasketList instead of card
 * input.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.ui.R

internal class FillBasketListAction8(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendBasketEditAnalyticsEvent(Analytics.BasketEditSource.BonusCard)
        viewModel.nav.openAuthorization(viewModel.app.getString(R.string.basket_auth_reason_text), AuthorizationReason.BasketList, false)
    }
}
