/*
 * Exposes the screen's six state flows by reading them once from the delegate when the view model
 * is built, and hands that delegate to initDelegates from the base view model.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.AllowedFavoritesCategoriesDelegate

class AllowedFavoritesCategoriesViewModel(
    allowedFavoritesCategoriesDelegate: AllowedFavoritesCategoriesDelegate
) : BaseViewModel() {

    val appBarState = allowedFavoritesCategoriesDelegate.appBarState

    val titleState = allowedFavoritesCategoriesDelegate.titleState

    val descriptionState = allowedFavoritesCategoriesDelegate.descriptionState

    val categoriesState = allowedFavoritesCategoriesDelegate.categoriesState

    val submitState = allowedFavoritesCategoriesDelegate.submitState

    val progressState = allowedFavoritesCategoriesDelegate.progressState

    init {
        // Property initializers and init blocks run in declaration order, so the six state
        // properties above already hold the delegate's flows when this runs.
        initDelegates(allowedFavoritesCategoriesDelegate)
    }
}
