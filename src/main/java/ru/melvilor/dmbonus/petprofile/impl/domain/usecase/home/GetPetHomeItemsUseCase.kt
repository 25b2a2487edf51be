package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.home

import ru.melvilor.dmbonus.petprofile.api.domain.model.home.HomeModel
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

internal class GetPetHomeItemsUseCaseImpl(
    private val repository: PetProfileRepository
) {

    suspend fun getHomeItems(type: String): List<HomeModel> {
        // An unknown type code, or a matching type with no home items, gives an empty list.
        return repository.getTypes()
            .types
            .find { it.code.value == type }
            ?.home
            .orEmpty()
    }

}
