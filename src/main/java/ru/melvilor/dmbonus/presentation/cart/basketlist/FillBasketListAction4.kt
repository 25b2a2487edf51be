/*
 * Takes a URL string from the basket list and opens it through the navigator, passing the view
 * model's application along.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

internal class FillBasketListAction4(
    private val viewModel: BasketListViewModel
) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.nav.openUrl(url, viewModel.app)
    }
}
