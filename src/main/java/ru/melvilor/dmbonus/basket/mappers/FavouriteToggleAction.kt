/*
 * A callback that takes a goods item and toggles its favourite state through the product delegate.
 * It maps the item to delegate params through the shared mapper in dependencies. It also builds a
 * FavouritesItem for analytics from the item, its list position, the page name and the
 * recommendation placement.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class FavouriteToggleAction(
    productDelegate: ProductDelegateImpl,
    private val dependencies: BasketDependencies,
    private val position: Int,
    private val recommendation: RecommendationModel,
    private val page: AnalyticsPage?
) : (Goods) -> Unit {
    /**
     * The field is typed as the ProductDelegate interface, although the constructor accepts only
     * the ProductDelegateImpl implementation.
     */
    private val productDelegate: ProductDelegate = productDelegate

    override fun invoke(item: Goods) {
        // position serves both as the count argument and as the analytics index. A null page
        // leaves listName null rather than failing.
        productDelegate.toggleFavourite(
            dependencies.productDelegateParamsMapper.fromGoods(item),
            true,
            count = position,
            item = FavouritesItem.FavouritesItemFactory.create(
                goods = item,
                index = position,
                listName = page?.value,
                blockId = recommendation.placement,
            )
        )
    }
}
