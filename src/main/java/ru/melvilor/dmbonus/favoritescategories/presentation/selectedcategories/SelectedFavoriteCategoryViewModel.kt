/*
 * Passes the four state flows of a SelectedFavoriteCategoriesDelegate to the fragment unchanged
 * and registers that delegate with the base view model through initDelegates.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate.SelectedFavoriteCategoriesDelegate

class SelectedFavoriteCategoryViewModel(selectedFavoriteCategoriesDelegate: SelectedFavoriteCategoriesDelegate) : BaseViewModel() {

    val headerFlow = selectedFavoriteCategoriesDelegate.headerFlow

    val captionFlow = selectedFavoriteCategoriesDelegate.captionFlow

    val categoriesFlow = selectedFavoriteCategoriesDelegate.categoriesFlow

    val progressFlow = selectedFavoriteCategoriesDelegate.progressFlow

    /**
     * This runs during construction, so the delegate is registered before the fragment calls
     * start().
     */
    init {
        initDelegates(selectedFavoriteCategoriesDelegate)
    }
}
