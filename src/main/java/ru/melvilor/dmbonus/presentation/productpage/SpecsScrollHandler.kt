/*
 * Invoking it calls the view model's scrollToSpecs with no arguments.
 */
package ru.melvilor.dmbonus.presentation.productpage

class SpecsScrollHandler(private val viewModel: ProductPageViewModel) {
    operator fun invoke() {
        viewModel.scrollToSpecs()
    }
}
