package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

/**
 * Keeps a guest's chosen pet types until sign-in, as the comma-separated codes that
 * GetPetTypesUseCase reads and SyncPetProfileUseCase uploads.
 */
class SetAnonymousPetProfileUseCase(val repository: PetProfileRepository) {

    operator fun invoke(types: List<PetType>) {
        repository.preferences.sharedPreferences.edit()
            .putString("pet_profile_pets", types.joinToString { it.value }).commit()
    }
}
