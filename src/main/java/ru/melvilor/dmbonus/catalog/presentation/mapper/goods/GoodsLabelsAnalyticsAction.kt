/*
 * Turns a goods action into an add-to-cart call on the product delegate, with page and label
 * analytics attached.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

public class GoodsLabelsAnalyticsAction(
    public val productDelegate: ProductDelegate,
    public val delegateMapper: GoodsListItemMapper,
    public val analyticsPage: AnalyticsPage,
    public val goods: Goods
) : (Goods) -> Unit {
    override fun invoke(it: Goods) {
        // Cart parameters come from the passed goods, but labels come from the constructed goods.
        productDelegate.addToCart(
            productParams = delegateMapper.productDelegateParamsMapper.fromGoods(it),
            item = GoodsDelegateAnalyticsData(
                analyticsPage = analyticsPage,
                labels = goods.labels?.mapNotNull { label ->
                    GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(label)
                },
            )
        )
    }
}
