package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetCompactModel
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

/**
 * Holds the public repository property; the pet birthday screen reads the user's compact pet list
 * through it.
 */
class AuthLoginUseCase(val repository: PetProfileRepository) {

    /** The user's pets in compact form, from the repository's cached list (fetched when empty). */
    suspend fun getCompactListPetProfiles(): List<PetCompactModel> = repository.getPets()
}
