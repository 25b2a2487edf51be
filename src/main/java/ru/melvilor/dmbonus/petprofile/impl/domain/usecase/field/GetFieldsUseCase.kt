/*
 * Looks up the field definitions for one pet type in the repository's list of types.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.field

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.field.FieldModel
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class GetFieldsUseCase(
    private val repository: PetProfileRepository
) {
    /**
     * Takes the first type whose code equals petType; no match or null fields yields an empty
     * list.
     */
    suspend fun getFields(petType: PetType): List<FieldModel> =
        repository.getTypes().types.firstOrNull { model ->
            model.code == petType
        }?.fields.orEmpty()
}
