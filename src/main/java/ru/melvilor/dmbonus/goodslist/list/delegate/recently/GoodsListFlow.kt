/*
 * Flow that maps each RecentlyViewedProducts emitted by the source into a GoodsList through
 * RecentlyViewedToGoodsListCollector; each collect collects the source again.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList

class GoodsListFlow(
    val source: RecentlyViewedProductsFlow
) : Flow<GoodsList> {

    override suspend fun collect(collector: FlowCollector<GoodsList>) =
        source.collect(
            RecentlyViewedToGoodsListCollector(collector)
        )

}
