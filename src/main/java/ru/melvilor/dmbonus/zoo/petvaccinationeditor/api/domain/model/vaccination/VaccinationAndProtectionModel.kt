/*
 * A vaccination or protection item with an ordinal number and its fast tags.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination

data class VaccinationAndProtectionModel(
    val id: String,
    val name: String,
    val code: String,
    val ordinalNumber: Int,
    val fastTags: List<VaccinationFastTagModel>
)
