/*
 * Forwards a no-argument callback from the basket list to the view model's navigator to open the
 * bonus help screen.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

internal class FillBasketListAction10(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.nav.openBonusHelp()
    }
}
