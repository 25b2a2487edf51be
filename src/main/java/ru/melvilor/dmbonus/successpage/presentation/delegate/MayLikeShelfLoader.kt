package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CartPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class MayLikeShelfLoader(
    private val presenter: RecommendationBlockDelegate,
    private val productDelegate: ProductDelegate,
    private val productIds: List<String>,
    private val scrollProvider: ScrollKeeper.Provider
) {
    /**
     * Suspends for as long as the shelf keeps emitting, so callers need a scope they can cancel.
     * The ordered goods go to the shelf request as its product list.
     */
    suspend fun invoke() {
        presenter.shelfDelegate.observeShelf(RecommendShelfInput.
                RecommendShelfInputBuilder(productDelegate, CartPlacements.mayLike).apply {
                    setAnalytics(Analytics.AnalyticsEventType.TYPMayLike, AnalyticsPage.SUCCESS_PAGE)
                    setShelfHeader(subtitle = null)
                    setShelfRequest(exclude = productIds)
                }.build()).collect { value ->
            presenter.shelfState = value
            // shelfState is assigned first, so it already holds the new value while
            // updateShelf runs.
            presenter.updateShelf(value, scrollProvider)
        }
    }
}
