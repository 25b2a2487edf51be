/*
 * Invoking it calls the view model's gotoLocation with no arguments.
 */
package ru.melvilor.dmbonus.presentation.productpage

class LocationHandler(private val viewModel: ProductPageViewModel) {
    operator fun invoke() {
        viewModel.gotoLocation()
    }
}
