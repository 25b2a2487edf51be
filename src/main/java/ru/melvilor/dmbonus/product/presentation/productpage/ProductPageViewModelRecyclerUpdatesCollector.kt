/*
 * Collector that ignores its Unit payload and rebuilds the recycler items on each signal from
 * updateRecyclerItemsFlow.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.FlowCollector

internal class ProductPageViewModelRecyclerUpdatesCollector(
    private val model: ProductPageViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.goodsToRecycler()
    }
}
