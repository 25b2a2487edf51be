/*
 * Forwards a category item click, with that item's state, to onCategoryClick; kept apart from
 * CategorySelectedFunction, which routes to onCategorySelected instead.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

internal class CategoryClickFunction(private val actions: PetListActions) :
    (CategoryItem.State) -> Unit {

    override fun invoke(state: CategoryItem.State) {
        actions.onCategoryClick(state)
    }
}
