/*
 * Declares the conversion of a pet's recorded vaccinations, together with the vaccination catalog
 * and its categories, into display states for the vaccination list.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.mapper

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationAndProtectionModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationCategoryModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel

interface VaccinationStateMapper {

    /**
     * Returns a list of item states. daysFrom and daysTo default to 0, and isArchived defaults to
     * true. onStateChange is handed to the implementation as a callback that takes a State.
     */
    @Suppress("LongParameterList")
    fun mapVaccinations(
        petVaccinations: List<PetVaccinationAndProtectionModel>,
        vaccinations: List<VaccinationAndProtectionModel>,
        vaccinationCategories: List<PetVaccinationCategoryModel>,
        daysFrom: Int = 0,
        daysTo: Int = 0,
        onStateChange: (PetProtectionAndVaccinationItem.State) -> Unit,
        petConstructor: PetConstructorModel,
        isArchived: Boolean = true
    ): List<PetProtectionAndVaccinationItem.State>
}
