/*
 * Forms a handler that passes the clicked goods to the delegate's favourite toggle, together with
 * a favourites analytics item built from the list context.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

/**
 * Toggles the favourite state of a goods list item, passing list and boosting analytics.
 */
public class ProductDelegateBindingAction(
    public val productDelegate: ProductDelegate,
    public val delegateMapper: GoodsListItemMapper,
    public val viewFrom: Analytics.ProductViewFrom,
    public val boostingData: BoostingAnalyticsData?,
    public val goods: Goods,
    public val position: Int?,
    public val listName: String?
) : (Goods) -> Unit {
    override fun invoke(it: Goods) {
        // Product parameters come from the argument, while the analytics item describes the goods
        // captured at construction.
        productDelegate.toggleFavourite(
            productParams = delegateMapper.productDelegateParamsMapper.fromGoods(it),
            isReady = delegateMapper.isReady,
            viewFrom = viewFrom,
            favouritesItem = FavouritesItem.FavouritesItemFactory.create(
                item = goods,
                pos = position,
                analyticsPage = AnalyticsPage.PRODUCT_LIST.value,
                categoryName = listName,
                boostFilter = boostingData?.filter,
                boostSort = boostingData?.sort
            )
        )
    }
}
