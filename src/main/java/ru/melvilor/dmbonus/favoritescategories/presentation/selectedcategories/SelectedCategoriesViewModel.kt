/*
 * Re-exposes the delegate's header, FAQ, item and footer flows under the names the fragment
 * collects. It registers the delegate with the base class at construction and reports an analytics
 * event on each start.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.analytics2api.reporters.favoritecategories.FavoriteCategoriesReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate.SelectedCategoriesDelegate

class SelectedCategoriesViewModel(
    selectedFavoriteCategoriesDelegate: SelectedCategoriesDelegate,
    private val favoriteCategoriesAnalytics: FavoriteCategoriesReporter,
    private val savedState: SavedStateHandle,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    val categories = selectedFavoriteCategoriesDelegate.headerStateFlow
    val title = selectedFavoriteCategoriesDelegate.bonusFaqStateFlow
    val items = selectedFavoriteCategoriesDelegate.categoryItemsStateFlow
    val state = selectedFavoriteCategoriesDelegate.footerStateFlow

    init {
        // Runs at construction, so the delegate is registered before any start call reaches it.
        initDelegates(selectedFavoriteCategoriesDelegate)
    }

    override fun start() {
        super.start()
        // If the saved state has no value under this key, an empty string is reported; the second
        // argument is always true.
        favoriteCategoriesAnalytics.reportCategoryToggle(savedState.get<String>("FAVORITE_CATEGORY_OPEN_FROM_KEY") ?: "", true)
    }
}
