/*
 * Zero-argument callback that reruns the view model's initial load each time it is invoked.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

internal class LoadProductLoadInitial(
    private val model: ProductPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.loadInitial()
    }
}
