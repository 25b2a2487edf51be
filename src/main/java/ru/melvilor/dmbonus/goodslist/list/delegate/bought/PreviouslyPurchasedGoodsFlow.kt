/*
 * Unwraps a flow of Result2 values into a flow of PreviouslyPurchasedGoods. Collection is
 * delegated to the source through a collector that extracts each result's data and forwards only
 * results that actually carry data.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.bought

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class PreviouslyPurchasedGoodsFlow(
    private val source: Flow<Result2<PreviouslyPurchasedGoods>>
) : Flow<PreviouslyPurchasedGoods> {

    override suspend fun collect(collector: FlowCollector<PreviouslyPurchasedGoods>) {
        source.collect(DomainResultCollector(collector))
    }

    class DomainResultCollector<T>(
        private val collector: FlowCollector<PreviouslyPurchasedGoods>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val result = value as Result2<PreviouslyPurchasedGoods>
            val data = result.getDataOrNull()
            // Results whose getDataOrNull is null are dropped silently, so a downstream
            // firstOrNull gets the first result that has data.
            if (data != null) {
                collector.emit(data)
            }
        }
    }
}
