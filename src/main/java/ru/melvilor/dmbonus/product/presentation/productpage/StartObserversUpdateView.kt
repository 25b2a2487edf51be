/*
 * Zero-argument callback that asks the view model to refresh its view.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

internal class StartObserversUpdateView(
    private val model: ProductPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.updateView()
    }
}
