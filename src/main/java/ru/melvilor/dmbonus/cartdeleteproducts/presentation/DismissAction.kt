/*
 * Closes the bottom sheet through the view model's navigator, storing no result.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation

class DismissAction(val viewModel: CartDeleteProductsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.pop()
    }
}
