/*
 * Terms record; amount, days and percent are held as strings.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.term

data class PetTermsModel(
    val amount: String,
    val days: String,
    val percent: String,
    val link: String
)
