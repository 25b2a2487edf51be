/*
 * Invoking it calls the view model's loadDeliveryInfo with no arguments.
 */
package ru.melvilor.dmbonus.presentation.productpage

class ReloadDeliveryInfo(private val viewModel: ProductPageViewModel) {
    operator fun invoke() {
        viewModel.loadDeliveryInfo()
    }
}
