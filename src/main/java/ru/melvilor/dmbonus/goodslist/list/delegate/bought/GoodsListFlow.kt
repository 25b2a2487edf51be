/*
 * Adapts a PreviouslyPurchasedGoodsFlow into a Flow of GoodsList. Collecting it collects the
 * source through a wrapping collector, which converts each purchased-goods value and forwards it
 * downstream.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.bought

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods

class GoodsListFlow(
    private val source: PreviouslyPurchasedGoodsFlow
) : Flow<GoodsList> {

    override suspend fun collect(collector: FlowCollector<GoodsList>) {
        source.collect(GoodsListCollector(collector))
    }

    class GoodsListCollector<T>(
        private val collector: FlowCollector<GoodsList>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val data = value as PreviouslyPurchasedGoods
            // Each emission becomes a list with default GoodsMeta and the purchased products as
            // its items, so no metadata from the source is carried over.
            val result = GoodsList(
                GoodsMeta(),
                data.products
            )
            collector.emit(result)
        }
    }
}
