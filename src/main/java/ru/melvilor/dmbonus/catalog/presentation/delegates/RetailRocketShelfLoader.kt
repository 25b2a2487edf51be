/*
 * Loads a recommendation shelf state for a placement through the shelf presenter, using a product
 * delegate assigned after construction; the shelf flow is collected to completion and its last
 * state returned.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RetailRocketShelfLoader(
    val shelfDelegate: RetailRocketShelfPresenter,
    val resManager: ResourceProvider
) {
    /**
     * Null until assigned; while it is null, loadRetailRocketShelf returns null without asking the
     * presenter for anything.
     */
    var productDelegate: ProductDelegate? = null
    var viewModel: DelegatingViewModel? = null
    /**
     * Built on first access to its value by ShelfLazyInitializer with this loader; lazy's default
     * mode synchronizes that first creation.
     */
    val shelfLazy = lazy(ShelfLazyInitializer(this))

    /**
     * Yields the last emitted state, or null when productDelegate is null or the flow completes
     * without emitting.
     */
    suspend fun loadRetailRocketShelf(
        placementId: PlacementId,
        eventType: Analytics.AnalyticsEventType,
        pageInfo: AnalyticsPage,
        items: List<*>?
    ): RecommendShelfState? = productDelegate?.let { delegate ->
        // The shelf flow is finite: its last state is the loaded shelf. items is not sent, and the
        // colours stay the shelf's own (the builder takes neither).
        var shelf: RecommendShelfState? = null
        shelfDelegate.observeShelf(
            RecommendShelfInput.RecommendShelfInputBuilder(delegate, placementId).apply {
                setAnalytics(eventType, pageInfo)
            }.build()
        ).collect { shelf = it }
        // collect returns only after the flow completes, so this holds the final state it emitted.
        shelf
    }
}
