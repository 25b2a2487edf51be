package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.core.content.ContextCompat

import kotlinx.coroutines.flow.m

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils.ColorHexUtils
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RetailRocketShelfLoader(
    val shelfDelegate: RetailRocketShelfPresenter,
    val resManager: ResourceProvider
) {
    /**
     * Both are null until assigned. Without productDelegate the load does nothing and returns
     * null.
     */
    var productDelegate: ProductDelegate? = null
    var viewModel: DelegatingViewModel? = null
    /**
     * The initializer runs once, on first access to value, in lazy's default synchronized mode.
     */
    val shelfLazy = lazy(ShelfLazyInitializer(this))

    suspend fun loadRetailRocketShelf(
        placementId: PlacementId,
        eventType: Analytics.AnalyticsEventType,
        pageInfo: AnalyticsPage,
        items: List<*>?
    ) = productDelegate?.let { delegate ->
        shelfDelegate.shelfInteractor.shelfRepository.refreshAction(
            RecommendShelfInput.RecommendShelfInputBuilder(delegate, placementId).apply {
                setAnalytics(eventType, pageInfo)
                // Colors are resolved from resManager's context on every load and sent as hex
                // strings.
                setShelfBackgroundColor(
                    color = ColorHexUtils
                        .toHexString(ContextCompat.getColor(resManager.context, R.color.base_dark))
                )
                // items may be null and is passed on as is.
                setProducts(products = items)
                setTitleColor(
                    color = ColorHexUtils
                        .toHexString(ContextCompat.getColor(resManager.context, R.color.surface_secondary))
                )
            }.build()
        ).m()
    }
}
