/*
 * Adapts a category-item listener by passing every category state it receives, unchanged, to
 * onClickPetVaccinationCategory.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class CategoryStateFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function1<CategoryItem.State, Unit> {

    override fun invoke(categoryState: CategoryItem.State) = callbacks.onClickPetVaccinationCategory(categoryState)

}
