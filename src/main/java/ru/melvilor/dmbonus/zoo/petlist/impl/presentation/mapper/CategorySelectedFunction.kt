/*
 * Reports a category item's selection to onCategorySelected, kept separate from plain clicks,
 * which CategoryClickFunction sends to onCategoryClick instead.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

class CategorySelectedFunction(private val actions: PetListActions) :
    (CategoryItem.State) -> Unit {

    override fun invoke(categoryState: CategoryItem.State) {
        actions.onCategorySelected(categoryState)
    }
}
