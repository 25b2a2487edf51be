package ru.melvilor.dmbonus.goodslist.list.delegate.base.action

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfItemsMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter

/**
 * Loads the goods lists' recommendation shelves through the shelf presenter and maps them to list
 * items: one block ([shelfMapper]) or a vertical run of items ([shelfItemsMapper]).
 */
class RetailRocketShelfController(
    val shelfDelegate: RetailRocketShelfPresenter,
    val shelfItemsMapper: ShelfItemsMapper,
) {

    /**
     * Both are set from outside after construction. While productDelegate is null, showShelf does
     * nothing.
     */
    var productDelegate: ProductDelegate? = null
    var listDelegate: GoodsListViewModel? = null

    val shelfMapper: ShelfMapper get() = shelfDelegate

    /**
     * siteProductIds (the list's own goods) are left out of the shelf; showAll is the shelf's "show
     * all" action. Each state the shelf emits goes to outShelf.
     */
    suspend fun showShelf(
        placement: PlacementId,
        event: Analytics.AnalyticsEventType,
        siteProductIds: ArrayList<String>?,
        delegate: () -> Unit,
        outShelf: (RecommendShelfState) -> Unit,
    ) {
        productDelegate?.let { productDelegate ->
            RecommendShelfInput.RecommendShelfInputBuilder(productDelegate, placement).apply {
                setAnalytics(event, AnalyticsPage.PRODUCT_LIST)
                setShelfHeader(subtitle = null)
                setShelfContent(title = null, moreAction = delegate)
                setShelfRequest(exclude = siteProductIds)
            }.build().let { input ->
                // collect suspends until the shelf flow completes or the caller's scope is
                // cancelled, so showShelf does not return while the shelf is being observed.
                shelfDelegate.observeShelf(input).collect { outShelf(it) }
            }
        }
    }
}
