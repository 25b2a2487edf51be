/*
 * A titled category with an image URL and the codes it groups.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination

data class PetVaccinationCategoryModel(
    val title: String,
    val category: String,
    val imageUrl: String,
    val codes: List<String>
)
