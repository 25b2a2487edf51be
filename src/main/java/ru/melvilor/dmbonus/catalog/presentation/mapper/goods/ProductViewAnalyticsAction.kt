/*
 * Calls ProductDelegate.addToCart for the constructor's goods with no count argument, attaching
 * analytics built from the page, the mapped labels and the view source.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class ProductViewAnalyticsAction(
    private val productDelegateApi: ProductDelegate,
    private val presenter: GoodsListItemMapper,
    private val goods: Goods,
    private val page: AnalyticsPage,
    private val viewFrom: Analytics.ProductViewFrom
) : Function1<Goods, Unit> {
    override fun invoke(it: Goods) {
        // Params come from the stored goods, so the invoked argument has no effect on what is
        // added.
        val productDelegateParams = presenter.productDelegateParamsMapper.fromGoods(goods)
        // Labels go through the same null-dropping mapping as in the other actions, and no
        // boosting data or category id is sent.
        productDelegateApi.addToCart(
            productDelegate = productDelegateParams,
            analyticsData = GoodsDelegateAnalyticsData(
                analyticsPage = page,
                labels = goods.labels?.map { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }?.mapNotNull { it },
                analyticsViewFrom = viewFrom
            )
        )
    }
}
