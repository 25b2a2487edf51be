/*
 * Toggles the favourite state of a goods item through ProductDelegate and attaches a
 * FavouritesItem analytics record built by its factory.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class FavouriteAnalyticsAction(
    private val productDelegateApi: ProductDelegate,
    private val presenter: GoodsListItemMapper,
    private val viewFrom: Analytics.ProductViewFrom,
    private val goods: Goods,
    private val index: Int?,
    private val source: String?,
) : Function1<Goods, Unit> {
    override fun invoke(it: Goods) {
        // Product params come from the invoked goods, while the analytics record uses the
        // constructor's goods, index and source; the page is always PRODUCT_LIST, and isReady is
        // read from the presenter at call time.
        productDelegateApi.toggleFavourite(
            productDelegate = presenter.productDelegateParamsMapper.fromGoods(it),
            isReady = presenter.isReady,
            viewFrom = viewFrom,
            analyticsData = FavouritesItem.FavouritesItemFactory.create(
                el = goods,
                index = index,
                page = AnalyticsPage.PRODUCT_LIST.value,
                source = source,
            )
        )
    }
}
