/*
 * Tracks cart entry in analytics, then calls the navigator's showProgress with true and 1200.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

internal class FillBasketListAction9(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.trackCartEntry()
        viewModel.nav.showProgress(true, 1200)
    }
}
