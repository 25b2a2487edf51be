/*
 * Toggles the favourite state of the captured goods through the product delegate. It builds the
 * favourites analytics item from those goods, their carousel position and the deep discounts page
 * value.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem.FavouritesItemFactory
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class GoodsFavouritesClick(
    private val productDelegateApi: ProductDelegate,
    private val mappers: GoodsBlockMappers,
    private val goods: Goods,
    private val position: Int
) : (Goods) -> Unit {

    override fun invoke(goods: Goods) {
        // isCheckout is passed as true on every call, and the goods argument is ignored in favour
        // of the captured goods.
        productDelegateApi.toggleFavourite(
            model = mappers.productDelegateParamsMapper.fromGoods(this.goods),
            isCheckout = true,
            item = FavouritesItemFactory.create(this.goods, position, AnalyticsPage.DEEP_DISCOUNTS_PROMOTION_CAROUSEL.value)
        )
    }
}
