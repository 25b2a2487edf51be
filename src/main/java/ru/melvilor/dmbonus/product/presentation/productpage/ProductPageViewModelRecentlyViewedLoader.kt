/*
 * Suspending loader that subscribes to the recently viewed products delegate's state flow and
 * hands each state to a fresh collector.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.CoroutineScope

internal class ProductPageViewModelRecentlyViewedLoader(
    private val model: ProductPageViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val stateFlow = model.recentlyViewedProductsDelegate.stateFlow()
        // collect suspends until the flow completes or the calling coroutine is cancelled, so the
        // caller stays suspended for the whole subscription.
        stateFlow.collect(ProductPageViewModelRecentlyViewedCollector(model))
    }
}
