/*
 * Toggles the favourite state of goods through the view model's goods delegate. It passes the
 * mapped product model, false as the second argument, and analytics data built with the services
 * journal page value as list name.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem.FavouritesItemFactory
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsFavouriteClickHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(goods: Goods) {
        val viewModel = receiver as ArticleViewModel
        viewModel.goodsDelegate.toggleFavourite(
            viewModel.productDelegateParamsMapper.map(goods), false,
            favoritesAnalyticsData = FavouritesItemFactory.create(goods, listName = AnalyticsPage.SERVICES_JOURNAL.value)
        )
    }
}
