/*
 * Passes the delegate's state flows to the fragment under screen-specific names, for example
 * descriptionStateFlow becomes subtitleState. The delegate is registered with DelegatingViewModel
 * in init. start then sends an analytics report built from a saved-state argument.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.analytics2api.reporters.favoritecategories.FavoriteCategoriesReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.AllowedCategoriesDelegate

class AllowedCategoriesViewModel(
    allowedFavoritesCategoriesDelegate: AllowedCategoriesDelegate,
    private val analytics: FavoriteCategoriesReporter,
    private val savedState: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    val appBarState = allowedFavoritesCategoriesDelegate.appBarStateFlow

    val titleState = allowedFavoritesCategoriesDelegate.titleStateFlow

    val subtitleState = allowedFavoritesCategoriesDelegate.descriptionStateFlow

    val categoriesState = allowedFavoritesCategoriesDelegate.listStateFlow

    val buttonState = allowedFavoritesCategoriesDelegate.submitStateFlow

    val loadingState = allowedFavoritesCategoriesDelegate.loadStateFlow

    init {
        // Registers the delegate with the base class, which start then uses.
        initDelegates(allowedFavoritesCategoriesDelegate)
    }

    override fun start() {
        super.start()
        with(analytics) {
            // If the key is not set, from is null and orEmpty sends an empty string instead.
            val from = savedState.get<String>("FAVORITE_CATEGORY_OPEN_FROM_KEY")
            reportCategoryToggle(from.orEmpty(), false)
        }
    }
}
