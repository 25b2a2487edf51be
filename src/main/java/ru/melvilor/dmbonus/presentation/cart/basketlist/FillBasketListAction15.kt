/*
 * Gates gift card input on authorization: an authorized user goes straight to gift card input,
 * while an anonymous user gets a snackbar with the anonymous gift card text.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar

internal class FillBasketListAction15(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        // The snackbar's action is FillBasketListAuthAction15, so tapping it leads to
        // authorization rather than to the input itself.
        if (viewModel.authStateInteractor.isAuthorized()) {
            viewModel.nav.openGiftCardInput(true)
        } else {
            viewModel.nav.showSnackbar(DmSnackbar.getGiftCardStateAnon(viewModel.app.getString(R.string.gift_card_anon), FillBasketListAuthAction15(viewModel)))
        }
    }
}
