/*
 * Collects the user actions the pet list screen can raise, each carrying the UI state or model of
 * the element that was touched. Each click function class in this module forwards its callback to
 * exactly one of these methods, so adding an action here usually means adding a matching function
 * class.
 */
package ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper

import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

interface PetListActions {

    fun onCategoryClick(state: CategoryItem.State)

    fun onTermsClick()

    fun onBackClick()

    fun onButtonClick(state: ButtonItem.State)

    fun onPetCardClick(state: PetProfileCardItem.State)

    fun onAddPetClick()

    fun onCategorySelected(state: CategoryItem.State)

    fun onVaccinationClick(state: PetProtectionAndVaccinationItem.State)

    fun onBirthdayClick(model: PetBirthdayModel)
}
