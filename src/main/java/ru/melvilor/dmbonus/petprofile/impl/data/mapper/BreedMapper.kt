/*
 * Maps a breed from the network response to the domain breed model through a companion function,
 * so callers need no BreedMapper instance.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.mapper

import ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileModel
import ru.melvilor.dmbonus.petprofile.impl.data.model.BreedsPetProfileResponse

class BreedMapper(metaMapper: MetaMapper) {

    companion object {
        /**
         * A null breed, or any null field in it, becomes an empty string, so the returned model
         * never holds nulls.
         */
        internal fun toBreedDomain(breed: BreedsPetProfileResponse.Breed?): BreedPetProfileModel.BreedModel {
            return BreedPetProfileModel.BreedModel(
                id = breed?.id ?: "",
                code = breed?.code ?: "",
                name = breed?.name ?: "",
                type = breed?.type ?: ""
            )
        }
    }

}
