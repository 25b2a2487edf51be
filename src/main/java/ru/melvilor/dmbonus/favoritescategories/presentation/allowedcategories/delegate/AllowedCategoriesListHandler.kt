package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel

/**
 * Rebuilds the checkboxes before binding the submit button; both get the same list for this
 * category.
 */
class AllowedCategoriesListHandler(
    private val viewModel: AllowedCategoriesDelegate,
    private val category: FavoriteCategoryListModel,
) : Function1<List<*>, kotlin.Unit> {

    override fun invoke(p1: List<*>) {
        viewModel.buildCheckBoxItems(category, p1)
        viewModel.bindSubmitButton(category, p1)
    }
}
