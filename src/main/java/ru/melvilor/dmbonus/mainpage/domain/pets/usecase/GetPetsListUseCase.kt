/*
 * Holds the authorization check, the anonymous pet-type lookup and the cached compact profile
 * list, which FilteredPetsListUseCase and PetsListStrUseCase read to choose their pet type source.
 */
package ru.melvilor.dmbonus.mainpage.domain.pets.usecase

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.GetPetTypesUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.cache.CacheResetUseCase

class GetPetsListUseCase(
    val getCacheCompactListPetProfileUseCase: CacheResetUseCase,
    val getAnonymousPetProfileUseCase: GetPetTypesUseCase,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl
)
