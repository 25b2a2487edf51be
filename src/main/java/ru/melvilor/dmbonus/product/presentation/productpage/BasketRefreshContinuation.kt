package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reloads the recently viewed products of [ProductPageViewModel], reporting any failure.
 */
internal class BasketRefreshContinuation(
    private val viewModel: ProductPageViewModel,
) {
    internal suspend fun refresh() {
        val vm = viewModel
        // Failures other than cancellation are reported and swallowed, so refresh only throws on cancellation.
        try {
            vm.recentlyViewedProductsDelegate.loadRecentlyViewed()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            vm.generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), true, true)
        }
    }
}
