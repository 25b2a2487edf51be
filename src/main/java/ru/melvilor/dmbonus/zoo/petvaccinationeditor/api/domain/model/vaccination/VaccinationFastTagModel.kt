/*
 * A fast tag, identified by its code and shown by its name.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination

data class VaccinationFastTagModel(
    val code: String,
    val name: String
)
