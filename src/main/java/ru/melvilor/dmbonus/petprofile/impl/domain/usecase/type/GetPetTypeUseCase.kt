/*
 * Fetches the pet types from PetProfileRepository and hands back only the list of type models,
 * dropping the wrapper.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.type

import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class GetPetTypeUseCase(
    private val repository: PetProfileRepository,
) {
    suspend fun getPetType(): List<TypesPetProfileModel.TypeModel> = repository.getTypes().types
}
