/*
 * Works out which PetsState the pet profile starts from, based on whether the user is authorized
 * and on the types returned by GetPetTypesUseCase. Each path ends in one of three states:
 * Suggested with those types, Loaded from FetchPetAuthUseCase, or Updated after saving.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.sync

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.user.CachedUserSelfWrapper
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetsState
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.GetPetTypesUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.FetchPetAuthUseCase

class SyncPetProfileUseCase(
    private val repository: PetProfileRepository,
    private val getAnonymousPetProfileUseCase: GetPetTypesUseCase,
    private val getCachedUserPetsInteractor: CachedUserSelfWrapper,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val getListPetsUseCase: FetchPetAuthUseCase
) {

    suspend fun syncPetProfile(): PetsState {
        val isAuth = isAuthorizedUseCase.execute()
        val anonymousProfile = getAnonymousPetProfileUseCase.getPetTypes()
        val anonymousPets = anonymousProfile.map { it.value }
        if (!isAuth) {
            // When signed out, the compact pets cache is cleared before the types are offered as
            // suggestions.
            repository.compactListPetsPetProfileCacheImpl.clear()
            return PetsState.Suggested(anonymousProfile)
        } else {
            // When signed in with no type values, there is nothing to save, so the stored
            // "pet_profile_pets" key is removed and the list is fetched.
            if (anonymousPets.isEmpty()) {
                repository.preferences.remove("pet_profile_pets")
                return PetsState.Loaded(getListPetsUseCase.fetch())
            } else {
                val cachedUserSelf = getCachedUserPetsInteractor.getCachedUserSelf.userDataSource.user
                // A missing or anonymous cached user counts as having no pets.
                val pets = when (cachedUserSelf) {
                    is UserSelf.Authorized -> cachedUserSelf.pets
                    is UserSelf.Anonymous, null -> null
                }
                val petTypes = pets?.map { pet -> pet.type } ?: emptyList()

                repository.preferences.remove("pet_profile_pets")
                // For example, values [a, b] with a cached user who has no pets leads to
                // savePets([a, b]) and Updated; if the user has at least one pet, the list is
                // fetched instead.
                return if (petTypes.isEmpty()) {
                    val result = repository.savePets(ArrayList(anonymousPets))
                    PetsState.Updated(result)
                } else {
                    PetsState.Loaded(getListPetsUseCase.fetch())
                }
            }
        }
    }

}
