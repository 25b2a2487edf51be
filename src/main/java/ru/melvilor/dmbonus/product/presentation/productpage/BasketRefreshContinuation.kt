package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Reloads the recently viewed products of [ProductPageViewModel], reporting any failure.
 */
internal class BasketRefreshContinuation(
    private val viewModel: ProductPageViewModel,
) {
    internal suspend fun refresh() {
        val vm = viewModel
        // Failures are reported and swallowed, so refresh never throws to its caller.
        try {
            vm.recentlyViewedProductsDelegate.loadRecentlyViewed()
        } catch (t: Throwable) {
            vm.generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), true, true)
        }
    }
}
