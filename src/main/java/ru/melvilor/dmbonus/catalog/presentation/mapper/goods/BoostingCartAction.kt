/*
 * Adds the constructor's goods to the cart when a list item's cart action fires, choosing between
 * two ProductDelegate calls. If the price-box flag is on and the invoked goods has a box, the
 * quantity is rounded through the min-order interactor and addToCart is used. Otherwise
 * addItemWithTracking gets the stored count and cart source. Both paths build
 * GoodsDelegateAnalyticsData from the stored page, view source and labels, and copy boostingData
 * with the listing position.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class BoostingCartAction(
    private val presenter: GoodsListItemMapper,
    private val goods: Goods,
    private val productDelegateApi: ProductDelegate,
    private val page: AnalyticsPage,
    private val boostingData: BoostingAnalyticsData?,
    private val count: Int?,
    private val viewFrom: Analytics.ProductViewFrom,
    private val cartSource: String?,
    private val listName: String?,
) : Function1<Goods, Unit> {
    override fun invoke(it: Goods) {
        // Both conditions must hold: the flag is read on each call, and the box is checked on the
        // invoked argument, while the product params below come from the constructor's goods.
        if (presenter.priceBoxFlag.value && it.box != null) {
            // A missing box count becomes 0 through orZeroInt before it is rounded against
            // goods.realMinQuantity.
            val minOrderCount = presenter.minOrderInteractor.roundUpToMultiple(
                count = it.box?.count.orZeroInt(),
                minQuantity = goods.realMinQuantity
            )
            // In this branch the boosting copy sets the listing position and boosting flag but not
            // isStencil, and no cart source or category id is sent; a null boostingData stays
            // null.
            productDelegateApi.addToCart(
                productDelegate = presenter.productDelegateParamsMapper.fromGoods(goods),
                count = minOrderCount,
                analyticsData = GoodsDelegateAnalyticsData(
                    analyticsPage = page,
                    labels = goods.labels?.map { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }?.mapNotNull { it },
                    boostingAnalyticsData = boostingData?.copy(
                        positionOfItemInListing = count,
                        hasBoostingCoef = goods.hasBoostingCoef,
                    ),
                    analyticsViewFrom = viewFrom
                ),
            )
        } else {
            // The fallback forwards the stored count and cart source, passes listName as the
            // category id and adds isStencil to the boosting copy.
            productDelegateApi.addItemWithTracking(
                productDelegate = presenter.productDelegateParamsMapper.fromGoods(goods),
                cartSource = cartSource,
                count = count,
                analyticsData = GoodsDelegateAnalyticsData(
                    analyticsPage = page,
                    analyticsCategoryId = listName,
                    labels = goods.labels?.map { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }?.mapNotNull { it },
                    boostingAnalyticsData = boostingData?.copy(
                        positionOfItemInListing = count,
                        hasBoostingCoef = goods.hasBoostingCoef,
                        isStencil = goods.isStencil
                    ),
                    analyticsViewFrom = viewFrom
                ),
            )
        }
    }
}
