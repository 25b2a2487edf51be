/*
 * Opens gift card input on every call, with no authorization check, unlike FillBasketListAction15.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

internal class FillBasketListAction14(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.nav.openGiftCardInput(true)
    }
}
