/*
 * Pairs a category's display title with its alias, both plain strings.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination

data class VaccinationCategory(
    val title: String,
    val alias: String
)
