/*
 * Adapts PetListActions to the vaccination item's click callback type; each call passes the
 * touched item's protection and vaccination state as is to onVaccinationClick.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

class VaccinationClickFunction(private val actions: PetListActions) :
    (PetProtectionAndVaccinationItem.State) -> Unit {
    override fun invoke(vaccinationState: PetProtectionAndVaccinationItem.State) {
        actions.onVaccinationClick(vaccinationState)
    }
}
