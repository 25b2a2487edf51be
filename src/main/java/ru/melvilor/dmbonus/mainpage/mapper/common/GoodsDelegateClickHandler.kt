/*
 * A callback that toggles the favourite state of the captured goods through the product delegate.
 * It passes true along with a favourites analytics item built from the goods, its position, the
 * main page value and an optional list id.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsDelegateClickHandler(
    val productDelegateApi: ProductDelegate,
    val mainPageMapper: MainPageBlockMapper,
    val goods: Goods,
    val position: Int,
    val analytics: Analytics.AnalyticsEventType?
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        // A null analytics gives a null item list id, and the favourites item is still created.
        productDelegateApi.toggleFavourite(mainPageMapper.productDelegateParamsMapper.fromGoods(this.goods), true,
            item = FavouritesItem.FavouritesItemFactory.create(this.goods, position, AnalyticsPage.MAIN.value, analytics?.itemListId))
    }
}
