/*
 * Returns only the pet list from the repository's combined pets-with-bonus-info result, dropping
 * the bonus part.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth

import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class FetchPetAuthUseCase(val repository: PetProfileRepository) {
    suspend fun fetch() = repository.getPetsWithBonusInfo().list
}
