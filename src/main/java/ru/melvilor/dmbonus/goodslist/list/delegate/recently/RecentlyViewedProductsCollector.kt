/*
 * Collector that unwraps Result2 values and forwards their data downstream.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

/**
 * Passes on only the results that carry data.
 */
class RecentlyViewedProductsCollector(
    val collector: FlowCollector<RecentlyViewedProducts>
) : FlowCollector<Result2<RecentlyViewedProducts>> {
    /**
     * When getDataOrNull gives null, nothing is emitted and the call just returns Unit, so such
     * results vanish from the stream.
     */
    override suspend fun emit(value: Result2<RecentlyViewedProducts>) =
        value.getDataOrNull()?.let { collector.emit(it) } ?: Unit
}
