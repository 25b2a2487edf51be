/*
 * Builds a recommendation-shelf request for the cart page and passes every shelf state the
 * presenter emits to the caller's callback. productDelegate must be set before loadShelf runs, or
 * the call returns at once without loading anything.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing

import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class MarketingShelfHelper(
    val shelfDelegate: RetailRocketShelfPresenter,
    val resManager: ResourceManager
) {
    var productDelegate: ProductDelegateImpl? = null
    var scrollKeeper: ScrollKeeper.Provider? = null
    
    suspend fun loadShelf(
        placement: PlacementId,
        analyticEvent: Analytics.AnalyticsEventType,
        onItemClick: () -> Unit,
        onStateChange: (RecommendShelfState) -> Unit,
    ) {
        // Copying the mutable property into a local keeps the null check valid for the rest of the
        // call.
        val productDelegate = productDelegate ?: return
        
        val shelfInput = RecommendShelfInput.RecommendShelfInputBuilder(productDelegate, placement).apply {
            setAnalytics(analyticEvent, AnalyticsPage.CART)
            // The header subtitle and content title are left null, and onItemClick becomes the
            // shelf's more action.
            setShelfHeader(subtitle = null)
            setShelfContent(title = null, moreAction = onItemClick)
        }.build()

        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // loadShelf stays suspended for as long as the shelf is observed.
        shelfDelegate
            .observeShelf(shelfInput)
            .collect(onStateChange)
    }
}
