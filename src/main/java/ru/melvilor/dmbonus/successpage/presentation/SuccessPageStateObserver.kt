/*
 * Watches the payment-processing and data-loading flags together. Whenever both are true, it
 * requests order-based banner recommendations and sets the programmatic banner placement to the
 * success page. Both inputs are StateFlows, so collection runs in the calling coroutine until that
 * coroutine is cancelled.
 */
package ru.melvilor.dmbonus.successpage.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import ru.melvilor.dmbonus.programmatica.api.BannerPlacement

class SuccessPageStateObserver(
    private val viewModel: SuccessPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            viewModel.delegates.paymentProcessDelegate.isProcessing.asStateFlow(),
            viewModel.delegates.loadDataDelegate.isLoading.asStateFlow(),
            AndCombiner()
        ).collect(BooleanFlowCollector(viewModel))
    }

    /**
     * Yields true only when both inputs are true. For example, processing true and loading false
     * gives false, so the collector does nothing.
     */
    private class AndCombiner : suspend (Boolean, Boolean) -> Boolean {
        override suspend fun invoke(param1: Boolean, param2: Boolean): Boolean =
            param2 && param1
    }

    private class BooleanFlowCollector(
        private val viewModel: SuccessPageViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            if (value) {
                viewModel.delegates.run {
                    // Requests recommendations for the ids of all orders shown on the page
                    if (recommendBannerDelegate.isEnabled.value) {
                        val orders = recommendBannerDelegate.viewModelHolder
                            ?.viewModel?.delegates?.orderDelegate?.orders
                        // A null link in the holder chain or an empty order list skips loading.
                        // Each order's ids are flattened, so ids [1,2] and [3] become [1,2,3].
                        if (!orders.isNullOrEmpty()) {
                            recommendBannerDelegate.loadRecommendation(orders.map { it.ids }.flatten())
                        }
                    }
                    // This is set on every true emission, even when recommendations are disabled.
                    programmaticaRecommendationBlockDelegate.bannersDelegate.placement =
                        BannerPlacement.SUCCESS_PAGE
                }
            }
        }
    }
}
