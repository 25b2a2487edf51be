/*
 * Handles bonus card entry as a no-argument callback: it first logs a basket-edit analytics event
 * with the bonus card source, then opens bonus card input with an id derived from this view model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.presentation.cart.bonuscardinput.BasketBonusCardInput

internal class FillBasketListAction11(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendBasketEditAnalyticsEvent(Analytics.BasketEditSource.BonusCard)
        viewModel.nav.openBonusCardInput(BasketBonusCardInput.getIdFor(viewModel))
    }
}
