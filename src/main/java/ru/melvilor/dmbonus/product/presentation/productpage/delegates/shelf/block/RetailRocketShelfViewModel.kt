/*
 * Builds a product-page shelf request from a placement and analytics type, observes it through the
 * presenter and hands every emitted state to the caller's listener.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProviderDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter

class RetailRocketShelfViewModel(
    private val retailRocketShelf: RetailRocketShelfPresenter
) : ProductProviderDelegate() {

    private var currentShelf: RecommendShelfState? = null
    private var pendingShelf: RecommendShelfState? = null
    private var shelfId: String? = null
    private val productsLazy = lazy(BuildFilterBlocksContinuation(this))
    /**
     * Resolved once, on the first request, and then cached; a null result means requestShelfItems
     * never observes anything for this instance.
     */
    private val delegateLazy = lazy(InitFiltersBlock(this, 0))

    /**
     * Suspends for as long as the observed shelf stream keeps emitting, so callers run it in its
     * own coroutine, as PlacementLaunchCoroutine does with async.
     */
    suspend fun requestShelfItems(
        placement: PlacementId,
        analyticsType: Analytics.AnalyticsEventType,
        stateListener: (state: RecommendShelfState) -> Unit
    ) {
        // goodsList is null when no product provider is bound, so the request then carries no
        // goods.
        delegateLazy.value?.let { productDelegate ->
            retailRocketShelf.observeShelf(
                RecommendShelfInput(
                    productDelegate = productDelegate,
                    placement = placement,
                    shelfRequest = RecommendShelfInput.ShelfRequest(
                        goodsList = productProvider?.goodsList()
                    ),
                    analyticsData = RecommendShelfInput.ShelfAnalyticsData(
                        analyticsType = analyticsType,
                        analyticsPage = AnalyticsPage.PRODUCT_DETAILS
                    )
                )
            ).collect { stateListener(it) }
        }
    }

    override fun onCleared() {
        // Presenter state is reset before the base class runs its own cleanup.
        retailRocketShelf.clearState()
        super.onCleared()
    }
}
