/*
 * A (Goods) -> Unit callback that toggles favourite state through ProductDelegate for the goods it
 * was built with.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

/** Обработка добавления в избранное для товаров **/
class FavouriteToggleHandler(
    private val productDelegateApi: ProductDelegate,
    private val mapperHolder: PageConstructorProductsMapper,
    private val goods: Goods
) : (Goods) -> Unit {
    /**
     * Both the delegate params and the favourites analytics item come from the goods given at
     * construction; true is the second positional argument.
     */
    override fun invoke(clickedGoods: Goods) = productDelegateApi.toggleFavourite(
        mapperHolder.productDelegateParamsMapper.fromGoods(goods),
        true,
        item = FavouritesItem.FavouritesItemFactory.create(goods)
    )
}
