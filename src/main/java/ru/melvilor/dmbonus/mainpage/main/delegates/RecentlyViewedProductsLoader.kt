/*
 * Loads the recently viewed products block. loadProducts runs the delegate's use case and passes
 * every result it emits to a nested collector. For each result, the collector reports to APM,
 * saves the result as the delegate's recentlyViewedState and then hands it, with the block, to
 * loadItems.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

internal class RecentlyViewedProductsLoader(
    private val presenter: RecentlyViewedProductsDelegate,
    private val products: BlocksData.BlockData.RecentlyViewedProducts
) {

    internal suspend fun CoroutineScope.loadProducts() {
        // Suspends until the use case flow completes. A loading state is requested only while the
        // delegate holds no items, so a refresh over items already shown asks for none.
        presenter.getRecentlyViewedProductsInteractor.execute(
            RecentlyViewedProductsUseCase.Parameters(
                isNeedLoadingState = presenter.itemsFlow.value.items.isEmpty()
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect(RecentlyViewedProductsCollector(presenter, products))
    }

    private class RecentlyViewedProductsCollector(
        private val presenter: RecentlyViewedProductsDelegate,
        private val products: BlocksData.BlockData.RecentlyViewedProducts
    ): FlowCollector<Result2<RecentlyViewedProducts>> {

        /**
         * Results are handled one at a time in emission order, and each one replaces the stored
         * state.
         */
        override suspend fun emit(value: Result2<RecentlyViewedProducts>) {
            value.collectProducts()
        }

        internal suspend fun Result2<RecentlyViewedProducts>.collectProducts() {
            // Report the block load to APM before storing and mapping the result
            presenter.blockApmEventsProcessor.reportBlock(this, products)
            presenter.recentlyViewedState = this
            presenter.loadItems(products, this)
        }
    }
}
