/*
 * Toggles a category's presence in a shared list by id and hands the edited list to a handler
 * after each change.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.AllowedCategoriesListHandler

class CategoryToggler(
    private val categories: List<FavoriteCategoryModel>,
    private val onUpdated: AllowedCategoriesListHandler
) : (FavoriteCategoryModel) -> Unit {
    override fun invoke(category: FavoriteCategoryModel) {
        // The list is edited in place, so the caller must pass a list that is mutable at runtime,
        // and the caller sees every change.
        val list = (categories as MutableList<FavoriteCategoryModel>)
        val toDelete = list.find { it.id == category.id }
        if (toDelete != null) {
            // Only the first entry with a matching id is removed, so duplicate ids need one toggle
            // each.
            list.removeAt(list.indexOf(toDelete))
        } else {
            // An absent category is added as a copy marked active: toggling id 3 on [1, 2] gives
            // [1, 2, 3], and toggling id 2 gives [1].
            list.add(
                FavoriteCategoryModel(
                        id = category.id,
                        url = category.url,
                        name = category.name,
                        pictures = category.pictures,
                        percentage = category.percentage,
                        monthDate = category.monthDate,
                        isActive = true
                )
            )
        }
        // The handler receives the same list instance in both branches.
        onUpdated(list)
    }
}
