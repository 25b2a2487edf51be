/*
 * Returns the current state of the view model's recentlyViewedDelegate on each call.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

internal class CartStateReader(private val viewModel: BasketListViewModel) {
    suspend fun read() = viewModel.recentlyViewedDelegate.getCurrentState()
}
