/*
 * Zero-argument callback that starts loading recently viewed products on the view model.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

internal class StartObserversLoadRecentlyViewed(
    private val model: ProductPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.loadRecentlyViewedProducts()
    }
}
