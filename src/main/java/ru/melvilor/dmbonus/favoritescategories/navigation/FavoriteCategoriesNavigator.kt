/*
 * Implements the favorite-categories navigator by passing global action ids to the NavigationHost.
 * Two of the three calls also pass the given category string in a bundle.
 */
package ru.melvilor.dmbonus.favoritescategories.navigation

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class FavoriteCategoriesNavigator(private val navigatorDelegate: NavigationHost) : ru.melvilor.dmbonus.favoritescategories.api.navigation.FavoriteCategoriesNavigator {

    override fun openCategory(category: String?) {
        // A null category is still put into the bundle under FAVORITE_CATEGORY_OPEN_FROM_KEY, the
        // same key openBonusDetails uses.
        navigatorDelegate.navigate(
            actionId = R.id.action_global_allowed_favorites_categories,
            bundle = bundleOf("FAVORITE_CATEGORY_OPEN_FROM_KEY" to category)
        )
    }

    override fun goBack() {
        // Unlike the other two calls, this one sends no bundle.
        navigatorDelegate.navigate(R.id.action_global_about_favorites_categories)
    }

    override fun openBonusDetails(category: String?) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_selected_favorites_categories,
            bundle = bundleOf("FAVORITE_CATEGORY_OPEN_FROM_KEY" to category)
        )
    }
}
