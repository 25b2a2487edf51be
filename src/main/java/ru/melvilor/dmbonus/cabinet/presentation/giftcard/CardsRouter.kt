/*
 * Observes gift card additions: for each added card it shows a snackbar built by the view model's
 * formatter, then calls launchLoad with showProgress true and reload false.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.basket.api.GiftCardAddedData
import ru.melvilor.dmbonus.nav.AppNavigator

class CardsRouter(
    private val navigator: AppNavigator,
    private val viewModel: GiftCardsViewModel
) : Observer<GiftCardAddedData> {

    override fun onChanged(value: GiftCardAddedData) {
        val snackbarItem = viewModel.giftCardItemFormatter.createGiftCardSnackbar(value, true)
        navigator.showSnackbarItem(snackbarItem)
        viewModel.launchLoad(showProgress = true, reload = false)
    }
}
