/*
 * Collector that turns each RecentlyViewedProducts into a GoodsList holding its products and a
 * newly made GoodsMeta, then hands it downstream.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts

class RecentlyViewedToGoodsListCollector(
    val collector: FlowCollector<GoodsList>
) : FlowCollector<RecentlyViewedProducts> {
    /**
     * Suspends for as long as the downstream emit does.
     */
    override suspend fun emit(value: RecentlyViewedProducts) =
        collector.emit(GoodsList(GoodsMeta(), value.products))
}
