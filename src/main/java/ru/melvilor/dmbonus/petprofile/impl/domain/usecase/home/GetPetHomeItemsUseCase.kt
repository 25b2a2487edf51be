/*
 * Looks up the pet type whose code matches the argument in the repository's type list and returns
 * that type's home items.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.home

import ru.melvilor.dmbonus.petprofile.api.domain.model.home.HomeModel
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

/** The home items (where a pet lives) offered for a pet type. */
interface GetPetHomeItemsUseCase {
    suspend fun getHomeItems(type: String): List<HomeModel>
}

internal class GetPetHomeItemsUseCaseImpl(
    private val repository: PetProfileRepository
) : GetPetHomeItemsUseCase {

    override suspend fun getHomeItems(type: String): List<HomeModel> {
        // The first matching type wins; an unknown code or a type with a null home list both give
        // an empty list.
        return repository.getTypes()
            .types
            .find { it.code.value == type }
            ?.home
            .orEmpty()
    }

}
