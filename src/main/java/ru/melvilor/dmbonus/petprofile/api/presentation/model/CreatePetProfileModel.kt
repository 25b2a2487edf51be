/*
 * Collects the fields for creating a pet profile. Only typeCode is required, and every other
 * field, including vaccinations, may be null.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.model

data class CreatePetProfileModel(
    val name: String?,
    val gender: String?,
    val birthday: String?,
    val typeCode: String,
    val breedCode: String?,
    val homeCodes: String?,
    val foodCodes: List<String>?,
    val healthConditionsCodes: List<String>?,
    val ordinalNumber: Int?,
    val neuter: Boolean?,
    val imageId: String?,
    val vaccination: List<VaccinationModel>?
)
