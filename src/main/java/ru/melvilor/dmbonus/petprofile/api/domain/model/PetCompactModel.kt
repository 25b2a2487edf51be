/*
 * Holds a pet's type code, an optional image and its id.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model

data class PetCompactModel(
    val petTypeCode: String,
    val image: String?,
    val petId: String
)
