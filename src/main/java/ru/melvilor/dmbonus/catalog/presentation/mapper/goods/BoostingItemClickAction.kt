/*
 * Handles a click on a boosted goods item by forwarding the clicked goods, listing type and
 * position to the callback, then reporting the boosting event through
 * ProductDelegate.trackBoosting.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class BoostingItemClickAction(
    private val callback: (Goods, BaseGoodsListViewModel.ListingType, Int?) -> Unit,
    private val item: BaseGoodsListViewModel.ListingType,
    private val position: Int?,
    private val productDelegateApi: ProductDelegate,
    private val goods: Goods,
    private val boostingData: BoostingAnalyticsData?,
) : Function1<Goods, Unit> {
    override fun invoke(p1: Goods) {
        // The callback runs first with the invoked goods, while tracking uses the constructor's
        // goods; a null boostingData is tracked as null.
        callback.invoke(p1, item, position)
        productDelegateApi.trackBoosting(
            goods = goods,
            boostingData = boostingData?.copy(
                positionOfItemInListing = position,
                hasBoostingCoef = goods.hasBoostingCoef,
                isStencil = goods.isStencil
            ),
        )
    }
}
