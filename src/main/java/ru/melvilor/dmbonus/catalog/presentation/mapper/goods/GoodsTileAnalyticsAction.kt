/*
 * Reports a goods tile to the product delegate as an added item, with category alias, position,
 * page, list name and labels.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

public
class GoodsTileAnalyticsAction(
    public val productDelegate: ProductDelegate,
    public val delegateMapper: GoodsListItemMapper,
    public val goods: Goods,
    public val categoryAlias: String?,
    public val position: Int?,
    public val analyticsPage: AnalyticsPage,
    public val listName: String?
) : (Goods) -> Unit {
    /**
     * The argument is ignored, so both parameters and labels always come from the goods given at
     * construction.
     */
    override fun invoke(it: Goods) {
        productDelegate.addItem(
            productParams = delegateMapper.productDelegateParamsMapper.fromGoods(goods),
            categoryAlias = categoryAlias,
            position = position,
            item = GoodsDelegateAnalyticsData(
                analyticsPage = analyticsPage,
                analyticsCategoryId = listName,
                labels = goods.labels?.mapNotNull { label ->
                    GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(label)
                }
            ),
        )
    }
}
