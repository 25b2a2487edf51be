/*
 * Removes the pet_profile_pets preference, which holds the comma-separated type codes written by
 * SetAnonymousPetProfileUseCase.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous

import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

/**
 * Drops a guest's chosen pet types.
 */
class ClearAnonymousPetProfileUseCase(val repository: PetProfileRepository) {

    operator fun invoke() {
        repository.preferences.remove("pet_profile_pets")
    }
}
