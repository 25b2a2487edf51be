/*
 * Returns only the bonus info from the repository's combined pets-with-bonus-info result, dropping
 * the pet list.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.bonus

import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class FetchBonusUseCase(val repository: PetProfileRepository){

    suspend fun fetch() = repository.getPetsWithBonusInfo().bonusInfo

}
