/*
 * One vaccination record for profile creation, with its dates held as plain strings.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.model

data class VaccinationModel(
    val code: String,
    val createDate: String,
    val nextDate: String,
    val comment: String
)
