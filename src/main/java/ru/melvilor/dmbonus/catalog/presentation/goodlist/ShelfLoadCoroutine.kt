/*
 * Loads two recommendation shelves at the same time in the given scope, stores both on the view
 * model and then ends the refresh state. The hits shelf always loads, filtered by sourceId when
 * one is given. The recommendation shelf loads only when sourceId is present.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CategoryMenuPlacements

internal class ShelfLoadCoroutine(
    private val sourceId: String?,
    private val presenter: GoodsListViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Both jobs start before either is awaited, so the two shelf requests run concurrently.
        val async1 = presenter.launchOnScope(scope) {
            presenter.shelfDelegate.loadRetailRocketShelf(
                CategoryMenuPlacements.hits,
                Analytics.AnalyticsEventType.ProductsListingHits,
                AnalyticsPage.PRODUCT_LIST,
                sourceId?.let { listOf(it) }
            )
        }
        val async2 = presenter.launchOnScope(scope) {
            // With a null sourceId this block yields null and no request is made.
            sourceId?.let {
                presenter.shelfDelegate.loadRetailRocketShelf(
                    CategoryMenuPlacements.recommendation,
                    Analytics.AnalyticsEventType.ListingRecommendations,
                    AnalyticsPage.PRODUCT_LIST,
                    listOf(it)
                )
            }
        }

        presenter.recommendationsShelf = async1.await()
        presenter.additionalRecommendationsShelf = async2.await()

        // Refreshing is cleared only after both awaits return; if either await throws, this line
        // is not reached.
        presenter.setRefreshing(false)
    }
}
