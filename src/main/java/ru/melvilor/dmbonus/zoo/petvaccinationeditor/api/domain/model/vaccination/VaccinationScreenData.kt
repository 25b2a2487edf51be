/*
 * Bundles a vaccination screen's selected type code, pet code, item lists, categories and pet
 * profile; as a plain class, it compares by reference and has no copy.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination

class VaccinationScreenData(
    val selectedVaccinationTypeCode: String,
    val petCodeModelValue: String,
    val vaccinationWidgetsList: List<VaccinationAndProtectionModel>,
    val petVaccinationList: List<PetVaccinationAndProtectionModel>,
    val vaccinationCategories: List<PetVaccinationCategoryModel>,
    val petProfileDataForVaccination: PetProfileDataForVaccination
)
