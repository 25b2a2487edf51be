/*
 * Click handler for one category: it reports the category's name through the delegate's analytics
 * and then opens the category URL through the deeplink handler, tagged with the
 * favourites-categories source.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel

internal class CategoryClickHandler(
    private val receiver: SelectedCategoriesDelegate
) : (FavoriteCategoryModel) -> Unit {
    override fun invoke(category: FavoriteCategoryModel) {
        receiver.favoriteCategoriesAnalytics.removeCategory(category.name)
        receiver.deeplink.handleWithAnalytics(category.url, Analytics.GoodsViewFrom.FAVORITES_CATEGORIES(0))
    }
}
