/*
 * A click handler that toggles the favourite state for the goods given at construction. It passes
 * true and a favourites analytics item built from those goods.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class AddGoodsToFavouritesAction(
    private val productDelegate: ProductDelegate,
    private val mapper: PetBirthdayMapper,
    private val goods: Goods
) : (Goods) -> Unit {
    /**
     * Only the captured goods are used, so the argument passed to invoke has no effect on the
     * call.
     */
    override fun invoke(it: Goods) {
        productDelegate.toggleFavourite(
            mapper.productDelegateParamsMapper.fromGoods(goods),
            true,
            item = FavouritesItem.FavouritesItemFactory.create(goods)
        )
    }
}
