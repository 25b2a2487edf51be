/*
 * On promocode entry, records a basket-edit analytics event with the promocode source, then opens
 * promocode input keyed by an id derived from this view model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInput

internal class FillBasketListAction16(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendBasketEditAnalyticsEvent(Analytics.BasketEditSource.Promocode)
        viewModel.nav.openPromocodeInput(PromocodeInput.getIdFor(viewModel))
    }
}
