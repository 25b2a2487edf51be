/*
 * Looks up breeds through the repository for a request model and returns only the response's list.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.breed

import ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileRequestModel
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class FetchBreedUseCase(val repository: PetProfileRepository){
    /**
     * The request model goes to the repository as given.
     */
    suspend fun fetch(requestModel: BreedPetProfileRequestModel) = repository.getBreeds(requestModel).list
}
