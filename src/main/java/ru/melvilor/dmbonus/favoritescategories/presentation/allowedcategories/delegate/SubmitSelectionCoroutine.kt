/*
 * Runs after a selection is saved: it ignores the incoming result, reports the selected category
 * names to analytics, shows a confirmation snackbar, stores the selected list in the data mediator
 * under "SELECTED_DATA_KEY" and pops the screen. The list is stored before pop() is called.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

internal class SubmitSelectionCoroutine(
    private val delegate: AllowedCategoriesDelegate,
    private val selectedCategories: List<FavoriteCategoryModel>
) : suspend (Result2<Unit>) -> Unit {

    override suspend fun invoke(it: Result2<Unit>) {
        val navigator = delegate.navigation
        // The names are copied into an ArrayList because that is the type passed to the reporter
        // call.
        delegate.favoriteCategoriesAnalytics.reportCategories(ArrayList(selectedCategories.map { it.name }))
        navigator.showSnackbar(
            text = delegate.resManager.getString(R.string.allowed_favorites_categories_selected_message)
        )
        delegate.exchanger.setValueForKey(selectedCategories, "SELECTED_DATA_KEY")
        navigator.pop()
    }
}
