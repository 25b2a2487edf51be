/*
 * Reads stored pet type codes from shared preferences and turns them into PetType entries, keeping
 * their order and any repeats.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous

import java.util.regex.Pattern
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class GetPetTypesUseCase(
    private val repository: PetProfileRepository,
) {

    // Pet type codes are stored as a comma-separated list
    fun getPetTypes(): List<PetType> =
        repository.preferences.sharedPreferences
            .getString("pet_profile_pets", null)
            ?.let { Pattern.compile(",").split(it) }
            ?.map { it.trim() }
            ?.mapNotNull { type ->
                PetType.entries.find { it.value == type }
            }.orEmpty()
}
