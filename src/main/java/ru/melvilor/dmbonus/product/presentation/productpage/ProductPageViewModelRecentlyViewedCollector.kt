/*
 * Collector that stores each recently-viewed-products state it receives on the view model, so
 * every new state replaces the one before it.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

internal class ProductPageViewModelRecentlyViewedCollector(
    private val model: ProductPageViewModel
) : FlowCollector<RecentlyViewedProductsItem.State> {
    override suspend fun emit(value: RecentlyViewedProductsItem.State) {
        model.recentlyViewedProductsState = value
    }
}
