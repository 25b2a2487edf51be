/*
 * Adds the constructor's goods through ProductDelegate.addItem with the stored count, attaching
 * analytics with the page, listName as category id, the mapped labels and the view source; the
 * invoked argument is not used.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class ProductClickAnalyticsAction(
    private val productDelegateApi: ProductDelegate,
    private val presenter: GoodsListItemMapper,
    private val goods: Goods,
    private val count: Int?,
    private val page: AnalyticsPage,
    private val listName: String?,
    private val viewFrom: Analytics.ProductViewFrom
) : Function1<Goods, Unit> {
    override fun invoke(it: Goods) {
        // count is forwarded as given, null included, with no min-order rounding; null labels stay
        // null, and labels the mapper turns into null are dropped by mapNotNull.
        productDelegateApi.addItem(
            productDelegate = presenter.productDelegateParamsMapper.fromGoods(goods),
            count = count,
            analyticsData = GoodsDelegateAnalyticsData(
                analyticsPage = page,
                analyticsCategoryId = listName,
                labels = goods.labels?.map {
                    GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it)
                }?.mapNotNull { it },
                analyticsViewFrom = viewFrom
            ),
        )
    }
}
