/*
 * Looks up the vaccination and protection widgets for one pet type in the repository's list of
 * types.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.vaccination

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel

internal class GetVaccinationsUseCase(
    private val repository: PetProfileRepository,
) {
    /**
     * The first type whose code equals petType wins, and no matching type gives an empty list
     * rather than null.
     */
    suspend fun getVaccinations(petType: PetType): List<VaccinationAndProtectionModel> = repository.getTypes()
        .types
        .firstOrNull { it.code == petType }
        ?.vaccinationWidgetsList
        .orEmpty()
}
