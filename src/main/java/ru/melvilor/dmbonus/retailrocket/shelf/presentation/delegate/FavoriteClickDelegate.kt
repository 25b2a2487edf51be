/*
 * Toggles a shelf product's favourite state through the favourite command. It passes a
 * FavouritesItem built from the goods, quantity, page value and shelf placement.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput

class FavoriteClickDelegate internal constructor(
    private val shelfDelegate: ShelfRecommendationDelegate,
    private val shelfModel: RecommendationModel,
    private val shelfInput: RecommendShelfInput,
) : Function2<Goods, Int, Unit> {

    override fun invoke(goods: Goods, quantity: Int) {
        // page is null when the input has no analytics, and then a null page value goes into the
        // item.
        val page = shelfInput.shelfAnalytics?.page
        val favoriteCommand = shelfDelegate.shelfProductCommand.favoriteCommand
        val model = favoriteCommand.productDelegateMapper.map(goods)
        favoriteCommand.productDelegateApi.toggleFavourite(
            model,
            true,
            count = quantity,
            item = FavouritesItem.FavouritesItemFactory.create(goods, quantity, page?.value, shelfModel.placement),
        )
    }
}
