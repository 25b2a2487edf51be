/*
 * Collects the recently viewed products state flow into the view model, suspending until the flow
 * ends or is cancelled.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

class RecentlyViewedCollectLambda(private val viewModel: ProductPageViewModel) {
    suspend operator fun invoke() {
        viewModel.recentlyViewedProductsDelegate.stateFlow.collect(
            RecentlyViewedCollector(viewModel)
        )
    }
}
