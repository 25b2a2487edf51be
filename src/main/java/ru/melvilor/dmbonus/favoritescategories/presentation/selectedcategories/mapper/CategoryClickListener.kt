/*
 * Adapts a per-category callback to the item click function type by binding the category when the
 * listener is created, so every click reports that category.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.mapper

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

internal class CategoryClickListener(
    private val onCategoryClick: (FavoriteCategoryModel) -> Unit,
    private val category: FavoriteCategoryModel
) : (CategoryItem.State) -> Unit {
    /**
     * The clicked item's state is ignored. Only the category given at construction is passed on.
     */
    override fun invoke(it: CategoryItem.State) {
        onCategoryClick(category)
    }
}
