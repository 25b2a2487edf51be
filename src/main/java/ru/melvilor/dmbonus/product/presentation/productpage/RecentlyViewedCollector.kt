/*
 * Forwards each recently viewed products state to the view model and signals success.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

class RecentlyViewedCollector(
    private val viewModel: ProductPageViewModel
) : FlowCollector<RecentlyViewedProductsItem.State> {
    
    override suspend fun emit(value: RecentlyViewedProductsItem.State) {
        // The state is stored before onSuccess runs, so anything onSuccess reads from
        // recentlyViewedState already holds the new value.
        viewModel.recentlyViewedState = value
        viewModel.onSuccess()
    }
}
