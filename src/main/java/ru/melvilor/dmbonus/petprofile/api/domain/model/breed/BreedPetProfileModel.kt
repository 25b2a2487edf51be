/*
 * Wraps a list of breed entries with their PetMeta; each breed carries id, code, name and type
 * strings.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.breed

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetMeta

data class BreedPetProfileModel(
    val list: List<BreedModel>,
    val meta: PetMeta
) {
    data class BreedModel(
        val id: String,
        val code: String,
        val name: String,
        val type: String
    ) {
        companion object {
            /**
             * Shared instance whose four string fields are all empty.
             */
            val EMPTY = BreedModel("", "", "", "")
        }
    }
}
