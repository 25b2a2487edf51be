/*
 * Looks up the health conditions for a pet type named by a raw string.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.healthconditions

import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class GetHealthConditionsUseCase(
    private val repository: PetProfileRepository
) {
    /**
     * Compares conditionValue with each type code's value, not a PetType; the first match wins,
     * and no match or null conditions gives an empty list.
     */
    suspend fun getHealthConditions(conditionValue: String): List<ConditionModel> =
        repository.getTypes().types.firstOrNull { types ->
            types.code.value == conditionValue
        }?.healthConditions ?: emptyList()
}
