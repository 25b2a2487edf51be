/*
 * Looks up the food list for one pet type in the repository's list of types.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.food

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.food.PetFood
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class GetFoodsUseCase(
    private val repository: PetProfileRepository
) {
    /**
     * Uses the first type whose code equals petType; no match or null food yields an empty list.
     */
    suspend fun getFoods(petType: PetType): List<PetFood> =
        repository.getTypes().types.firstOrNull { model ->
            model.code == petType
        }?.food.orEmpty()
}
