/*
 * Stores each emitted recently viewed state on the view model, then has the view model refresh
 * that section when its product list is non-empty.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

class RecentlyViewedCollector(
    private val host: RootCatalogViewModel
) : FlowCollector<RecentlyViewedProductsItem.State?> {
    override suspend fun emit(value: RecentlyViewedProductsItem.State?) {
        // A null value stores null; in compact layouts the padding becomes 16 dp on the left, 32
        // dp top and bottom, and none on the right.
        host.recentlyViewedState = value?.copy(
            contentDmPadding = if (host.isCompact) DpRect(
                left = 16.dp,
                top = 32.dp,
                right = 0.dp,
                bottom = 32.dp
            )
            else value.contentDmPadding
        )
        if (!host.recentlyViewedProducts.isNullOrEmpty()) {
            host.updateRecentlyViewed()
        }
    }
}
