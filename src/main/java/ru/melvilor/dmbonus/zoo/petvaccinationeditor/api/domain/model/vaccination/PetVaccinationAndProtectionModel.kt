/*
 * One vaccination or protection entry for a pet, with dates as Strings, a remaining-day count, a
 * warning flag and its category.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination

data class PetVaccinationAndProtectionModel (
    val code: String,
    val comment: String,
    val createDate: String,
    val nextDate: String,
    val name: String,
    val daysLeft: Int,
    val needWarning: Boolean,
    val category: VaccinationCategory
)
