/*
 * Declares the navigation calls between pet profile screens, passing either plain ids and codes or
 * the Parcelable argument classes from the model package.
 */
package ru.melvilor.dmbonus.petprofile.api.nav

import ru.melvilor.dmbonus.petprofile.api.nav.model.PetEditorArgs
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetHealthConditionsArgs

interface PetProfileNavigator {

    fun openVaccination(id: String, editable: Boolean)
    fun openPetProfile(id: String)
    fun openEditor(args: PetEditorArgs)
    fun openHealthConditions(args: PetHealthConditionsArgs)
    fun goBack()
    fun openPetHomeSearch(typeModelCode: String)
    fun openPetBreedSearch(typeModelCode: String, search: Boolean)
    fun openPetTypeSearch()

}
