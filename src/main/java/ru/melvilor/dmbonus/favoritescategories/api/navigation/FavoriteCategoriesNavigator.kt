/*
 * Declares navigation callbacks for opening a category, opening bonus details and going back.
 */
package ru.melvilor.dmbonus.favoritescategories.api.navigation

interface FavoriteCategoriesNavigator {
    fun openCategory(categoryUrl: String?)

    fun goBack()

    fun openBonusDetails(bonusId: String?)
}
