/*
 * Carries a pet's profile as plain values: the birthday as a String, breed, home, food and health
 * codes, a neuter flag and an image id.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination

data class PetProfileDataForVaccination(
    val name: String,
    val gender: String,
    val birthday: String,
    val breedCode: String,
    val homeCodes: String,
    val foodCodes: List<String>,
    val healthConditionsCodes: List<String>,
    val ordinalNumber: Int,
    val neuter: Boolean,
    val imageId: String
)
