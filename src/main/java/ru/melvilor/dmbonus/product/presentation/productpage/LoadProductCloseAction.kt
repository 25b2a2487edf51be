/*
 * Zero-argument callback that calls close on the view model's navigator.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

internal class LoadProductCloseAction(
    private val model: ProductPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.nav.close()
    }
}
