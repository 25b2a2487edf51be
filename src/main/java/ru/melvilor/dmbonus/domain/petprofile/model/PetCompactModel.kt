/*
 * Minimal pairing of a pet's type code with its id.
 */
package ru.melvilor.dmbonus.domain.petprofile.model

data class PetCompactModel(
    val petTypeCode: String,
    val petId: String,
)
