/*
 * A (Goods) -> Unit function object that adds the goods fixed at construction to the product
 * delegate's default flow. It maps the goods to delegate params through the mapper's
 * productDelegateParamsMapper and passes the position through, even when it is null.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsDelegateSender(
    val productDelegateApi: ProductDelegate,
    val mapper: GoodsListItemMapper,
    val goods: Goods,
    val position: Int?,
    val page: AnalyticsPage,
    val sourceName: String
) : (ru.melvilor.dmbonus.domain.legacy.model.goods.Goods) -> Unit {
    /**
     * sourceName travels as the analytics category id. Null labels stay null, and labels the
     * labels mapper maps to null are dropped from the list.
     */
    override fun invoke(it: Goods) {
        productDelegateApi.addItemDefault(
            params = mapper.productDelegateParamsMapper.fromGoods(goods),
            position = position,
            data = GoodsDelegateAnalyticsData(
                analyticsPage = page,
                analyticsCategoryId = sourceName,
                labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
            )
        )
    }
}
