/*
 * Flow that collects a Result2 stream and emits only the RecentlyViewedProducts data, skipping
 * entries without data through RecentlyViewedProductsCollector; each collect collects the source
 * again.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.utils.domain.Result2

class RecentlyViewedProductsFlow(
    val source: Flow<Result2<RecentlyViewedProducts>>
) : Flow<RecentlyViewedProducts> {
    override suspend fun collect(collector: FlowCollector<RecentlyViewedProducts>) =
        source.collect(
            RecentlyViewedProductsCollector(collector)
        )
}
