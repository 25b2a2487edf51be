package ru.melvilor.dmbonus.successpage.presentation.delegate

import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CartPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils.toColorHex
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.zoo.R as ZooR

class MayLikeShelfLoader(
    private val presenter: BasketDependencies,
    private val productDelegate: ProductDelegate,
    private val productIds: List<String>,
    private val scrollProvider: ScrollKeeper.Provider
) {
    /**
     * Suspends for as long as collectState keeps collecting, so callers need a scope they can
     * cancel.
     */
    suspend fun load(scope: CoroutineScope) {
        val resManager = presenter.resManager
        presenter.shelfPresenter.observeShelf(RecommendShelfInput.
                RecommendShelfInputBuilder(productDelegate, CartPlacements.mayLike).apply {
                    setAnalytics(Analytics.AnalyticsEventType.TYPMayLike, AnalyticsPage.SUCCESS_PAGE)
                    setShelfHeader(productIds = productIds)
                    // The analytics card color comes from base_dark, while the request below uses
                    // surface_secondary. Both are sent as hex strings.
                    setShelfAnalytics(cardBackgroundColor =
                        ContextCompat.getColor(resManager.context, ZooR.color.base_dark).
                            toColorHex()
                    )
                    setShelfRequest(
                        cardBackgroundColor =
                        ContextCompat.getColor(resManager.context, ZooR.color.surface_secondary).
                            toColorHex(),
                        cardCornerRadius = 16
                    )
                }.build()).collectState { value ->
            presenter.shelfState = value
            // shelfState is assigned first, so it already holds the new value while
            // updateShelfItem runs.
            presenter.updateShelfItem(value, scrollProvider)
        }
    }
}
