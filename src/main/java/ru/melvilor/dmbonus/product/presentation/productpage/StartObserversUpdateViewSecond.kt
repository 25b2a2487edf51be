/*
 * Second zero-argument callback with the same effect, calling updateView on the view model.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

internal class StartObserversUpdateViewSecond(
    private val model: ProductPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.updateView()
    }
}
