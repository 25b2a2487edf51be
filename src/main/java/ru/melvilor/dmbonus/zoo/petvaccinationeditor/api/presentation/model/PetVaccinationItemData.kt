/*
 * Holds the state of one pet's vaccination item: the selected vaccination type code, two pet
 * identifiers, and the three lists of widgets, the pet's vaccinations and categories.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.presentation.model

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationAndProtectionModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationCategoryModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel

/**
 * Because this is a data class, two instances are equal only when all six properties, including
 * every list, are equal.
 */
data class PetVaccinationItemData(
    val selectedVaccinationTypeCode: String,
    val petCodeModelValue: String,
    val petId: String,
    val vaccinationWidgetsList: List<VaccinationAndProtectionModel>,
    val petVaccinationList: List<PetVaccinationAndProtectionModel>,
    val vaccinationCategories: List<PetVaccinationCategoryModel>
)
