/*
 * Handles a change of selected categories by passing the list, together with the list model given
 * at construction, to the delegate: first to rebuild the checkbox items, then to bind the submit
 * button.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel

class AllowedCategoriesListHandler(
    private val viewModel: AllowedCategoriesDelegate,
    private val category: FavoriteCategoryListModel,
) : Function1<List<*>, kotlin.Unit> {

    override fun invoke(selectedCategories: List<*>) {
        // The element type is not checked at the cast; a wrong item fails only when the delegate
        // reads it.
        @Suppress("UNCHECKED_CAST")
        val selected = selectedCategories as List<FavoriteCategoryModel>
        viewModel.buildCheckBoxItems(category, selected)
        viewModel.bindSubmitButton(category, selected)
    }
}
